/*
 * Shows one media item passed in the launch intent, as an image or as a playable video, and offers
 * save, share and delete actions on it. initData reads the extras, picks the image or video view
 * from the file's type and the bottom bar layout from the show type, and builds the delete helper.
 * initListeners routes each button through ClickDispatcher back into onClick, which branches on
 * the view id. Images are deleted through ImageCleanDeleteHelper and its dialogs, while other
 * files are deleted by an Rx chain that runs after a confirm dialog. The video position is stored
 * in savedPosition across pause and resume.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import androidx.constraintlayout.motion.widget.shareMedia
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.command.CloseActivityEvent
import com.cylerix.android.keepbooster.command.ImageDeletedEvent
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.TimeUtils
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import kotlinx.android.synthetic.main.boost_activity_appspecial_media_view.*
import java.io.File
import java.util.ArrayList

class AppSpecialMediaViewActivity : BaseActivity() {
    /**
     * Item being viewed, read from the intent in initData. The activity finishes early when it is
     * missing, so the later handlers use it with !!.
     */
    internal var media: Media? = null
    /**
     * Layout mode from the intent. Values 1 and 2 show the bottom delete bar instead of the action
     * bar, and 2 also shows the description and asks through CommonDialog before deleting. Any
     * other value keeps the default bar.
     */
    private var showType = DEFAULT_VALUE
    private var desc: String? = null
    /**
     * Created at the end of initData, so image deletion relies on initData having got past the
     * null media check.
     */
    private var deleteHelper: ImageCleanDeleteHelper? = null

    private var mediaController: MediaController? = null
    /**
     * Set by FileTypeDetector from the file path, not from mimeType. It chooses both the viewer
     * and the deletion route.
     */
    private var isImage: Boolean = false
    private var fromZq: Boolean = false

    /**
     * Playback position captured in onPause, or -1 when nothing is pending. onResume seeks to it
     * once and then resets it to -1.
     */
    private var savedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.boost_activity_appspecial_media_view
    }

    /**
     * Images go through the helper, which shows a tip dialog or goes straight to a progress dialog
     * depending on a stored preference. Other files get a ConfirmDialog, and only its confirm
     * starts the delete.
     */
    private fun deleteImage() {
        if (isFinishingOrDestroyed()) {
            return
        }
        if (isImage){
            deleteHelper!!.startCleaning()
        }else {
            val confirmDialog = ConfirmDialog()
            confirmDialog.setOnConfirmListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    // The delete work runs on the computation scheduler, and RestoreDeleteListener
                    // and ErrorLogConsumer receive the result on the main thread.
                    rx.Observable.create(DeleteMediaSubscriber(this@AppSpecialMediaViewActivity))
                        .subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(RestoreDeleteListener(this@AppSpecialMediaViewActivity), ErrorLogConsumer)
                }

                override fun onCancel() {
                    if (fromZq) {
                    }
                }

            })
            // Checked again because the dialog is built after the first check, so it is not
            // attached to an activity that has started finishing in between.
            if (!isFinishingOrDestroyed()) {
                confirmDialog.showDialog(supportFragmentManager, ConfirmDialog::class.java.name)
            }
        }
    }

    /**
     * Reached through ClickDispatcher for every bound button. Rapid repeat taps are dropped by
     * ClickUtils before any branch runs.
     */
    fun onClick(view: View) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (view.id) {
            R.id.btn_save -> {
                val destDirPath: String
                // mimeType 1 and 2 are saved into the camera directory, and every other value goes
                // into the backup directory.
                when (media!!.mimeType) {
                    1,2 -> {
                        val cameraDir = PathConstants.cameraDir
                        destDirPath = if (cameraDir.indexOf(File.separator) != cameraDir.length - 1) cameraDir + File.separator else cameraDir

                    }
                    else -> {
                        val backupDir = PathConstants.backupDir
                        destDirPath = if (backupDir.indexOf(File.separator) != backupDir.length - 1) backupDir + File.separator else backupDir
                    }
                }

                val srcFile = File(media!!.path)
                val destName = destDirPath + media!!.name
                val destFile = File(destName)

                // A failed copy is only printed, so no toast appears, but the media scan below
                // still runs for the destination path.
                try {
                    TrashScanner.copyFileWithNote(srcFile, destFile, null, null)
                    ToastUtils.showToastText(resources.getString(R.string.App_Toast_ImageSavedTo, destDirPath))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Asks the platform media scanner to index the copied file at its destination
                // path.
                MediaScannerConnection.scanFile(this@AppSpecialMediaViewActivity, arrayOf(destDirPath + media!!.name), null, null)
            }
            R.id.btn_send -> {
                val share = ArrayList<Media>()
                share.add(media!!)
                shareMedia(this, share)
            }
            // With show type 2, confirming only posts ImageDeletedEvent and leaves the page, and
            // this activity does not touch the file. Every other show type takes the same route as
            // btn_delete.
            R.id.btnBottomDel -> if (showType == 2) {

                val dialog = CommonDialog()
                dialog.setDefaultTitleResId(R.string.App_AppSettings_DeleteConfirmTitle)
                dialog.setContentResId(R.string.App_AppSpecial_Wechat_Image_DetailDelTip)
                dialog.setDefaultConfirmResId(R.string.App_Homepage_DeepClean_button_txt)
                dialog.bindLifecycle(this)
                dialog.show(this)
                dialog.setButtonListener(object : CommonDialog.CommonButtonListener{
                    override fun onConfirm(id: Int?) {
                        EventBus.getInstance().post(ImageDeletedEvent())
                        onBackPressed()
                    }

                    override fun onCancel(id: Int?) {}
                })
            }else {
                deleteImage()
            }
            R.id.btn_delete -> deleteImage()
            // Toggles playback and swaps the icon: the play icon while paused and the stop icon
            // while playing.
            R.id.funcBtn -> {
                if (videoView.isPlaying) {
                    videoView.pause()
                    if (funcBtn != null) {
                        funcBtn.setImageResource(R.drawable.boost_icon_play)
                    }
                } else {
                    videoView.start()
                    if (funcBtn != null) {
                        funcBtn.setImageResource(R.drawable.boost_icon_stop)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Stops the video only if it is still playing when the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (videoView != null && videoView.isPlaying) {
            videoView.stopPlayback()
        }
    }


    override fun initPresenter() {

    }

    override fun initExtras() {

    }

    /**
     * The position is saved so that onResume can seek back to it. The icon switches to play
     * because onResume seeks but does not restart playback.
     */
    override fun onPause() {
        super.onPause()
        if (videoView.canPause()) {
            videoView.pause()
            savedPosition = videoView.getCurrentPosition()
            if (funcBtn != null) {
                funcBtn.setImageResource(R.drawable.boost_icon_play)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // -1 means no saved position, so a resume without an earlier pause does not seek.
        if (savedPosition >= 0) {
            if (videoView != null) {
                videoView.seekTo(savedPosition)
                savedPosition = -1
            }
        }
    }

    /**
     * Each button gets a ClickDispatcher with its own index, and every index forwards to onClick.
     * The CloseActivityEvent subscription is tied to this activity's lifecycle through
     * bindToLifecycle and requests items without a bound. Its errors go to ErrorConsumer and are
     * dropped.
     */
    override fun initListeners() {

        if (btn_save != null) {
            btn_save.setOnClickListener( ClickDispatcher(0, this))
        }

        if (btn_send != null) {
            btn_send.setOnClickListener( ClickDispatcher(1, this))
        }

        if (btn_delete != null) {
            btn_delete.setOnClickListener( ClickDispatcher(2, this))
        }

        if (funcBtn != null) {
            funcBtn.setOnClickListener( ClickDispatcher(3, this))
        }

        if (btnBottomDel != null) {
            btnBottomDel.setOnClickListener(ClickDispatcher(4, this))
        }

        EventBus.getInstance().observe(CloseActivityEvent::class.java)
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<CloseActivityEvent> {
                override fun accept(closeActivityEvent: CloseActivityEvent) {
                    // Skips finish when the activity is already on its way out, so repeated close
                    // events do nothing.
                    if (!isFinishingOrDestroyed()) {
                        finish()
                    }
                }
            },ErrorConsumer,
                Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE)

    }

    /**
     * The order matters: media is read and null-checked before anything dereferences it. The view
     * setup then depends on isImage and showType, which are read afterwards.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initTitleBar()
        mediaController = MediaController(this)
        titleBarView?.setPageTitle("")
        val intExtra = intent.getIntExtra("intent_app_special_image_calculate_type", DEFAULT_VALUE)
        getIntent()?.let { intent ->
            intent.getSerializableExtra("intent_app_special_image_info")?.let {
                media = it as Media
            }
        }
        if (media == null) {
            finish()
            return
        }

        fromZq = intent.getBooleanExtra("is_zq", false)

        val fromDup = intent.getBooleanExtra("extra_from_clear", false)
        val byType = intent.getIntExtra("extra_by_type", -1)
        isImage = FileTypeDetector.isImage(media!!.path)
        showType = intent.getIntExtra("intent_app_special_show_type", DEFAULT_VALUE)
        desc = intent.getStringExtra("intent_app_special_desc")
        // Show types 1 and 2 swap the bottom action bar for the delete bar. Type 2 also shows the
        // description when the extra is not empty.
        if (showType == 1) {
            bottomDelBar.visibility = View.VISIBLE
            bottom_bar?.visibility = View.GONE
        }else if (showType == 2){
            bottomDelBar.visibility = View.VISIBLE
            bottom_bar?.visibility = View.GONE
            if (!TextUtils.isEmpty(desc)) {
                tvDecs.visibility = View.VISIBLE
                tvDecs.text = desc
            }
        }
        // Images load into the image view and hide the video, and show type 2 replaces the title
        // with the file name. Videos get the media controller and start playing at once.
        if (isImage) {
            titleBar.setSubPageTitle(getString(R.string.Boost_BasicSpecialClear_PhotoName))
            if (showType == 2) {
                titleBar.setSubPageTitle(File(media!!.path).name)
            }
            DeviceUtils.loadImageUrl(this, media!!.path, image)
            videoView.visibility = View.GONE


        } else {
            titleBar.setSubPageTitle(getString(R.string.Boost_BasicSpecialClear_VideoName))
            videoView.visibility = View.VISIBLE
            videoView.setVideoPath(media!!.path)
            videoView.setMediaController(mediaController)
            videoView.start()

        }

            if (btn_save != null) {
                btn_save.setTextColor(ContextCompat.getColor(this, R.color.boost_px_text_3_color))
            }
            if (btn_send != null) {
                btn_send.setTextColor(ContextCompat.getColor(this, R.color.boost_px_text_3_color))
            }

            if (btn_delete != null) {
                btn_delete.setTextColor(ContextCompat.getColor(this, R.color.boost_px_text_3_color))
            }

        // The helper takes a callback that supplies the paths to delete and receives the deleted
        // ones. It also registers itself as an observer of this activity's lifecycle.
        val callback = ImageDeleteCallback(this)
        deleteHelper = ImageCleanDeleteHelper(this, callback)

    }

    companion object {
        /**
         * Fallback for the show type extra. Because 0 matches neither 1 nor 2, the default action
         * bar stays.
         */
        const val DEFAULT_VALUE = 0
    }
}
