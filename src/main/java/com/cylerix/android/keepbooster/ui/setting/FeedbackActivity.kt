/*
 * Shows a feedback form with a description box, an email box and a three-slot photo grid, and
 * sends it through UserDataSync. Photo slots are picked from the gallery after a media permission
 * request, and each pick updates both chooseFiles and the adapter's items list in the same slot.
 * Pressing submit validates the email and network, then either uploads each chosen photo through
 * CloudUploadManager or submits straight away. A FeedbackCommand arriving on the EventBus triggers
 * a second submit that reuses logPaths. The ScanCallback methods end the flow: a start callback
 * closes the screen after a second, a finish callback re-enables the button.
 */
package com.cylerix.android.keepbooster.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.FeedbackCommand
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.util.CloudUploadManager
import com.cylerix.android.keepbooster.util.requestListener
import com.cylerix.android.keepbooster.util.ScanCallback
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.ui.view.recylerview.SpacingItemDecoration
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.RegexUtils
import com.pelrivik.android.base.utils.NetworkUtils


import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_feedback.*

import java.io.File

class FeedbackActivity : BaseActivity(), ScanCallback {
    /**
     * Photos picked so far, in slot order; entry i matches the ImageItem at items[i].
     */
    private var chooseFiles: ArrayList<File> = ArrayList()

    /**
     * Grid entries: one ImageItem per chosen photo, followed by an ImageAddItem while fewer than
     * maxImages photos are present.
     */
    private val items: ArrayList<AdapterItem> = arrayListOf()

    private var itemSpacing = 0

    /**
     * Grid position last tapped, read in onActivityResult to decide which slot the picked photo
     * fills.
     */
    private var selectedIndex = 0

    /**
     * Used both as the grid column count and as the cap at which the add slot is no longer
     * appended.
     */
    private val maxImages = 3

    /**
     * Passed to every UserDataSync.submitFeedback call; cleared only by a submit that starts from
     * the button.
     */
    private val logPaths = arrayListOf<String>()

    private var adapter: ImageAdapter? = null

    private var dialog: CommonDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Sets up the uploader before any submit can call fetchTokenAndUpload, and seeds the grid with
     * a single add slot.
     */
    override fun initData() {

        CloudUploadManager.getInstance().init(
            this,
            "https://apiserver.example/"
        )
        requestListener = UploadParamFilter()
        items.add(ImageAddItem())
        notifyImageChanged()
    }

    override fun initView() {
        // Each FeedbackCommand is handled on the main thread while the activity lifecycle lasts;
        // errors go to IgnoreErrorConsumer, which drops them.
        EventBus.getInstance()
            .observe(FeedbackCommand::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // The stored FeedbackCommand is removed before submitting, then the submit runs
                // with checkLog false so logPaths is kept and no upload starts again.
                EventBus.getInstance()
                    .removeStickyEvent(
                        FeedbackCommand::class.java
                    )
                submitFeedback(false)
            }, IgnoreErrorConsumer)
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the raw length including surrounding spaces; onBackPressed
                // reads this text to tell whether anything was typed.
                tvQuestionNum?.text = s.toString().length.toString()
            }

        })
        // The tapped position is stored first, so the result handler knows whether it replaces a
        // photo or fills the add slot.
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                setSelectedIndex(position)
                XXPermissions.with(this@FeedbackActivity)
                    .permission(
                        "android.permission.READ_MEDIA_IMAGES"
                    ).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The picker opens only when every requested permission is granted;
                            // 3155 is the request code onActivityResult checks for.
                            if (all) {
                                val intent = Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                )
                                startActivityForResult(
                                    intent, 3155
                                )
                            }
                        }

                    })
            }
        }
        etContent?.onFocusChangeListener = FocusHighlightListener.CONTENT_FOCUS
        etEmailInput?.onFocusChangeListener = FocusHighlightListener.EMAIL_FOCUS

        btnCommit?.setOnClickListener(FeedbackClickListener(0, this))

        rl_help?.setOnClickListener(FeedbackClickListener(1, this))
        btn_see?.setOnClickListener(FeedbackClickListener(2, this))

    }
    private fun getFaqUrl(): String {
        BaseApp.getInstance()
        return "https://apiserver.example/static/faq?lang=${LanguageUtils.getLanguageTag()}"
    }

    /**
     * checkLog is true from the submit button and false from the FeedbackCommand event. Checks run
     * in order, each stopping on failure: empty email, email pattern, then network; only after all
     * pass is the button switched to a disabled loading state.
     */
    private fun submitFeedback(checkLog: Boolean) {

        if (checkLog) {
            logPaths.clear()
        }
        val content = etContent?.text?.toString()?.trim()
        val email = etEmailInput?.text?.toString()?.trim()
        if (TextUtils.isEmpty(email)) {
            tvEmailErrorTip?.visibility = View.VISIBLE
            tvEmailErrorTip?.text = getString(R.string.sysclear_feedback_email_empty)
            return
        }
        if (!RegexUtils.isMatch("", email)) {
            tvEmailErrorTip?.visibility = View.VISIBLE
            tvEmailErrorTip?.text = getString(R.string.sysclear_feedback_email_err)
            return
        }

        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when an
        // error appears later.
        tvEmailErrorTip?.visibility = View.INVISIBLE

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShortToast(R.string.setting_feedback_connection_fail)
            return
        }
        btnCommit?.text = getString(R.string.detail_loading)
        btnCommit?.setTextColor(ContextCompat.getColor(this, R.color.FC5))
        btnCommit?.setClickable(false)

        // With photos, one upload starts per file and submitFeedback is not called here; without
        // photos, or on the event path, the form is submitted directly.
        if (checkLog) {
            if (chooseFiles.size > 0) {
                for (i in 0 until chooseFiles.size) {
                    val path = chooseFiles[i].absolutePath
                    CloudUploadManager.getInstance().fetchTokenAndUpload(
                        "",
                        path,
                        UploadCallback(this)
                    )
                }
            } else {
                UserDataSync.submitFeedback(this,content,email,"Feedback",null,logPaths,this)
            }
        } else {
            UserDataSync.submitFeedback(this,content,email,"Feedback",null,logPaths,this)
        }

    }

    override fun initListener() {

    }

    override fun readArguments(bundle: Bundle?) {
        // Spacing is read before the grid is built because both the item decoration and the height
        // calculation below use it.
        itemSpacing = resources.getDimensionPixelOffset(R.dimen.dp_6)
        initTitleBar()
        setSubTitleRes(R.string.feedback_back_tip)

        adapter = ImageAdapter(this, items)
        val layoutManager = GridLayoutManager(this, maxImages)
        rvImage?.layoutManager = layoutManager
        rvImage?.adapter = adapter
        rvImage?.addItemDecoration(
            SpacingItemDecoration(
                itemSpacing,
                maxImages
            )
        )
        rvImage?.apply {
            // Subtracts four gaps and 36 dp of padding from the screen width and splits the rest
            // three ways; e.g. 1080 px, 18 px spacing and 36 dp as 108 px gives (1080 - 72 - 108)
            // / 3 = 300 px. That width becomes the grid's height, so one row of square slots fits.
            val itemWidth = (DeviceUtils.getScreenWidth(null) - itemSpacing * 4 - DeviceUtils.dpToPx(36f)) / 3
            layoutParams = LinearLayout.LayoutParams(
                layoutParams.width,
                itemWidth
            )
        }
    }

    override fun onBackPressed() {
        // "0" means the description is empty, so the screen closes without asking.
        if (tvQuestionNum?.text == "0") {
            super.onBackPressed()
        } else {
            // The confirm dialog is built once and reused on later back presses; confirm finishes
            // the activity, cancel just dismisses.
            if (dialog == null) {
                dialog = CommonDialog()
                dialog?.apply {
                    setContentResId(R.string.feedback_exit_tip)
                    setButtonListener(object : CommonDialog.CommonButtonListener {
                        override fun onConfirm(id: Int?) {
                            this@FeedbackActivity.finish()
                        }

                        override fun onCancel(id: Int?) {
                        }
                    })
                }
            }
            // Skipped while finishing, so the dialog is not shown on a closing activity.
            if (!isFinishing) {
                dialog?.showDialog(supportFragmentManager, "")
            }
        }
    }

    private fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }


    fun getLogPaths(): ArrayList<String> = logPaths

    fun getChooseFiles(): ArrayList<File> = chooseFiles

    override fun onScanStart() {
        // Shows a warning toast and closes the screen one second later.
        ToastUtils.showWarningToast(this)
        BaseApp.postDelayed(Runnable { finish() }, 1000L)
    }

    override fun onScanFinish() {
        // Restores the submit button before showing the error toast, so the user can try again.
        resetCommit()
        ToastUtils.showErrorToast(this)
    }

    /**
     * Undoes the loading state set in submitFeedback and also resets the button's background
     * drawable.
     */
    fun resetCommit() {
        btnCommit?.background = ContextCompat.getDrawable(this, R.drawable.activity_btn_submit)
        btnCommit?.text = getString(R.string.submit)
        btnCommit?.setTextColor(ContextCompat.getColor(this, R.color.white))
        btnCommit?.setClickable(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3155 && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = contentResolver.query(it, projection, null, null, null)
                // Reads the file path from the first row of the DATA column and closes the cursor;
                // an empty or null path leaves the grid unchanged.
                var path = cursor?.let {
                    val filePathColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    it.moveToFirst()
                    val filePath = it.getString(filePathColumn)
                    it.close()
                    filePath
                }
                if (!path.isNullOrEmpty()) {
                    val file = File(path)
                    // Replace the picture in the clicked slot, or append a new one
                    if (chooseFiles.size > selectedIndex) {
                        chooseFiles.removeAt(selectedIndex)
                        chooseFiles.add(selectedIndex,file)
                        items.removeAt(selectedIndex)
                        items.add(selectedIndex,ImageItem(path))
                    } else {
                        chooseFiles.add(file)
                        // Tapping the add slot: e.g. one photo, items [photo, add], tap 1 → the
                        // add entry is removed, the new photo appended and, as 2 < 3, a fresh add
                        // slot added, giving [photo, photo, add]. With three photos no add slot is
                        // added again.
                        if (items.size > selectedIndex) {
                            items.removeAt(selectedIndex)
                        }
                        items.add(ImageItem(path))
                    }
                    if (items.size < maxImages) {
                        items.add(ImageAddItem())
                    }
                    notifyImageChanged()
                }
            }

        }
    }

    /**
     * Redraws the whole grid, and the counter shows chosen photos only, so the add slot is never
     * counted.
     */
    fun notifyImageChanged() {
        adapter?.notifyDataSetChanged()
        tvPhotoNum?.text = chooseFiles.size.toString()
    }


    class ImageAdapter(
        val context: Context,
        data: List<AdapterItem>
    ) :
        BaseMultiItemQuickAdapter<AdapterItem, BaseViewHolder>(data) {
        /**
         * Type 0 is the add slot layout and type 1 a chosen photo; convert fills in only type 1
         * entries.
         */
        init {
            addItemType(0, R.layout.item_add_photo)
            addItemType(1, R.layout.item_photo)
        }

        override fun convert(
            helper: BaseViewHolder,
            item: AdapterItem?
        ) {
            if (item != null && item.itemType == 1) {
                val photoItem = item as ImageItem
                DeviceUtils.loadImageUrlPlain(context, photoItem.filePath, helper.getView(R.id.iv))
                // The delete handler gets both the adapter and the holder so it can find which
                // entry to remove.
                helper.setOnClickListener(R.id.iv_delete, ImageDeleteClickListener(this, helper))
            }
        }
    }

    /**
     * kind picks the action: 0 submits with checkLog true, 1 and 2 both open the FAQ page in the
     * in-app browser. Every kind ignores fast double taps.
     */
    internal class FeedbackClickListener(
        private val kind: Int,
        private val activity: FeedbackActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    if (ClickUtils.isFastDoubleClick()) return
                    activity.submitFeedback(true)
                }
                1, 2 -> {
                    if (ClickUtils.isFastDoubleClick()) return
                    BrowserWebActivity.start(
                        activity,
                        activity.getString(R.string.bst_title8),
                        activity.getFaqUrl()
                    )
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable?) {
        }
    }


    internal class FocusHighlightListener private constructor(private val kind: Int) :
        View.OnFocusChangeListener {

        companion object {

            val CONTENT_FOCUS = FocusHighlightListener(0)

            val EMAIL_FOCUS = FocusHighlightListener(1)
        }

        /**
         * Mirrors focus onto the view's selected state, so a selector background can highlight the
         * focused field.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            v?.isSelected = hasFocus
        }
    }
}
