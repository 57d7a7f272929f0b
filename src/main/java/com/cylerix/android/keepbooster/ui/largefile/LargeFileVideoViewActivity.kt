/*
 * Plays one local video, whose path comes from the launching intent, in a VideoView with a
 * MediaController and offers actions on that file. The "from" extra picks the action set: 0 shows
 * collect, any other value shows recover, and delete is always shown. Button taps go through
 * onClick, which hands delete and recover work to helper objects that receive this activity. A
 * result is sent back in finish() only when resultImagePath is non-empty. onPause stores the
 * playback position and onResume seeks back to it.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CloseActivityEvent
import com.cylerix.android.keepbooster.command.DeleteFileCommand
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.TimeUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.observable.ObservableJust
import java.io.File
import kotlinx.android.synthetic.main.activity_large_file_video.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LargeFileVideoViewActivity : BaseActivity() {
    /**
     * Written to the saved-state bundle and read back in initArgs, where a non-zero value makes a
     * recreated activity close itself.
     */
    internal var savedStatus = 0
    private var from = 0
    internal var resultImagePath: String? = ""
    internal var operationType = 0
    internal var filePath: String? = null
    internal var trashType = 0
    /**
     * Playback position in milliseconds captured in onPause; -1 means there is nothing to restore.
     */
    private var savedPosition = -1

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_large_file_video
    }

    override fun initView() {
    }

    override fun initBaseSettings() {
    }

    override fun initData() {
        btn_collect?.setOnClickListener { onClick(it) }
        btn_delete?.setOnClickListener { onClick(it) }
        funcBtn?.setOnClickListener { onClick(it) }
        btn_recover?.setOnClickListener { onClick(it) }
        // Any CloseActivityEvent posted on the bus closes this screen while it is alive.
        // bindToLifecycle ends the subscription with the activity, and the error callback does
        // nothing with the error.
        EventBus.getInstance().observe(CloseActivityEvent::class.java)
                .compose(bindToLifecycle())
                .subscribe({ event ->
                    if (!isFinishingOrDestroyed) {
                        finish()
                    }
                }, { e -> e }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }

    override fun initArgs(bundle: Bundle?) {
        initStatusBar()
        setTitleText("")
        try {
            setSubPageText(getString(R.string.Home_WhatsAppArrangement_Video))
        } catch (e: Exception) {
            e.printStackTrace()
            titleBarView.setSubPageTitle("Videos")
        }
        // A non-null bundle means the activity is being recreated. It finishes early here without
        // setting up playback.
        if (bundle != null) {
            savedStatus = bundle.getInt("largefilevideoview_status", 0)
            if (savedStatus != 0) {
                finish()
                return
            }
        }
        filePath = intent.getStringExtra("path")
        trashType = intent.getIntExtra("trashType", 0)
        from = intent.getIntExtra("from", 0)
        intent.getIntExtra("extra_by_type", -1)

        val mc = MediaController(this)
        mc.setAnchorView(videoView)
        videoView?.visibility = View.VISIBLE
        // The error listener returns true, which marks playback errors as handled, so VideoView
        // shows no error dialog of its own.
        videoView?.setVideoPath(filePath)  //设置视频源
        videoView?.setMediaController(mc)  //设置视频播放器的控制器
        videoView?.setOnErrorListener { _, _, _ -> true }
        videoView?.start()
        // show the controller shortly after playback starts
        try {
            // Waits 500 ms after start, then calls show(0), which keeps the controller visible
            // until it is hidden. The finishing check avoids touching a window that is going away.
            lifecycleScope.launch {
                delay(500L)
                if (!isFinishingOrDestroyed) {
                    try {
                        mc?.show(0)
                    } catch (e: Throwable) {
                    }
                }
            }
        } catch (e: Throwable) {
            // fall back to a delayed post when the coroutine cannot be launched
            videoView?.postDelayed({
                if (!isFinishingOrDestroyed) {
                    try {
                        mc?.show(0)
                    } catch (e: Throwable) {
                    }
                }

            }, 500)
        }
        btn_collect?.setTextColor(ContextCompat.getColor(this, R.color.white_90))
        btn_delete?.setTextColor(ContextCompat.getColor(this, R.color.white_90))

        // File.lastModified returns 0 when the file does not exist, so the subtitle then shows the
        // time for epoch 0.
        val lastModified = File(filePath).lastModified()
        titleBarView?.setSubPageTitle(TimeUtils.formatTime(lastModified))
        // With from == 0 the screen offers collect. Any other value offers recover in its place.
        if (from == 0) {
            btn_recover?.visibility = View.GONE
            btn_collect?.visibility = View.VISIBLE
        } else {
            btn_recover?.visibility = View.VISIBLE
            btn_collect?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun finish() {
        // TextUtils.isEmpty is true for null and "". With the initial "" no result is set, and the
        // caller gets the default result.
        if (!TextUtils.isEmpty(resultImagePath)) {
            val intent = Intent()
            intent.putExtra("INTENT_RESULT_IMAGE_PATH", resultImagePath)
            intent.putExtra("OPERATION_TYPE", operationType)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    fun onClick(view: View) {
        // Rapid repeated taps are dropped before any action runs, so a double tap cannot post a
        // command twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        val id = view.id
        if (id == R.id.btn_collect) {
            // Collect posts a DeleteFileCommand for the path, adds the path with trashType to the
            // whitelist helper, shows a toast and closes.
            EventBus.getInstance().post(DeleteFileCommand(filePath))
            TrashWhiteListInfoDaoHelper.getInstance().addFile(filePath, trashType)
            ToastUtils.showShortToast(R.string.setting_Collectionsuccess)
            finish()
        } else if (id == R.id.btn_delete) {
            val deleteDialog = ConfirmDialog()
            deleteDialog.setOnConfirmListener(VideoDeleteDialogListener(this))
            // The dialog is only shown while the activity is not finishing. Committing a fragment
            // on a closing activity can fail.
            if (!isFinishing) {
                deleteDialog.show(supportFragmentManager, ConfirmDialog::class.java.name)
            }
        } else if (id == R.id.btn_recover) {
            // Playback stops before the restore work starts. The single "" item only triggers the
            // map; RestoreFileFunction runs on the io scheduler and its result reaches
            // RestoreSuccessConsumer on the main thread.
            videoView?.stopPlayback()
            ObservableJust("")
                    .map(RestoreFileFunction(this))
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(RestoreSuccessConsumer(this), ErrorPrintConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } else if (id == R.id.funcBtn) {
            if (videoView != null) {
                // The icon shows the action the next tap will take: start after pausing, stop
                // after starting.
                if (videoView.isPlaying) {
                    videoView.pause()
                    funcBtn?.setImageResource(R.mipmap.icon_player_start)
                } else {
                    videoView.start()
                    funcBtn?.setImageResource(R.mipmap.icon_player_stop)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (videoView?.isPlaying == true) {
            videoView.stopPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only when the video can be paused. The icon is reset to start,
        // matching the paused state.
        if (videoView?.canPause() == true) {
            videoView.pause()
            savedPosition = videoView.currentPosition
            funcBtn?.setImageResource(R.mipmap.icon_player_start)
        }
    }

    override fun onResume() {
        super.onResume()
        // Seeks back once, then resets savedPosition to -1 so later resumes do not seek again.
        if (videoView != null && savedPosition >= 0) {
            videoView.seekTo(savedPosition)
            savedPosition = -1
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("largefilevideoview_status", savedStatus)
        super.onSaveInstanceState(outState)
    }
}
