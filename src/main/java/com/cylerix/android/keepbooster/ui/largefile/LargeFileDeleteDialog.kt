/*
 * Deletes a list of file paths one at a time at a fixed pace, shows a running count, then closes
 * itself and reports the result. The caller must call bindData and setCompleteListener before the
 * dialog is shown, because initData reads the list and starts deleting at once. doDeleteChooseFile
 * pairs each path with a 500 ms timer tick. Image, video and audio files are copied into the trash
 * directory before they are deleted, and every deleted path is collected. Completion, disposal and
 * errors each pass that collected list to the listener's onComplete, and the cancel button stops
 * further deletions by clearing allowDel.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.motion.widget.dispose2
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.imageclean.TrashActivity
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.ks_dialog_image_delete.*
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 大文件清理对话框
 */
class LargeFileDeleteDialog : BaseDialog() {

    private var mFileList: MutableList<String>? = null
    private var mDisposable: Disposable? = null
    private var mCompleteCallBack: DeleteCompleteListener? = null

    /**
     * Set from the list size in initData and shown as the "/N" part of the counter.
     */
    private var totalNum = 0
    /**
     * Counts only deletions that succeeded, so it can end below totalNum when a copy or delete
     * fails.
     */
    private var currDeleteNum = 0
    /**
     * Cleared by cancelDelete; the next path that arrives is then skipped and the subscription is
     * disposed.
     */
    private var allowDel = true
    /**
     * Filled on the io thread and handed to the listener in every outcome, so it may be partial.
     */
    private val mDeletedFileList = mutableListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.ks_dialog_image_delete
    }

    override fun initData() {
        delete_num?.text = "0"

        // A null list gives 0 here, and doDeleteChooseFile then returns without subscribing, so no
        // listener callback ever fires.
        totalNum = (mFileList?.size ?: 0)
        total_num?.text = "/${totalNum}"

        btn_cancel?.text = getString(R.string.cancel)
        doDeleteChooseFile()

        desc?.text = getString(R.string.Cleaning_Clean_Deleting)
        iv_clean_anim?.start()
    }

    override fun initListener() {
        btn_cancel?.setOnClickListener {
            onClick(it)
        }
    }

    override fun initView(view: View) {
        onClickEvent("BigFileClean_Cleaning_Show")
    }

    fun bindData(fileList: MutableList<String>?) {
        this.mFileList = fileList
    }

    /**
     * Returning false means this key listener consumes no key events.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    private fun cancelAnimAndRemoveListeners() {
        iv_clean_anim?.cancelAnimAndRemoveListeners()
    }

    private fun cancelDelete() {
        allowDel = false
    }

    @SuppressLint("CheckResult")
    private fun doDeleteChooseFile() {
        if (mFileList == null) {
            return
        }
        // Reset so that a run started after an earlier cancel still deletes.
        allowDel = true
        // Files are paired with interval ticks so that one file is deleted every 500 ms
        mDisposable = Observable.zip(Observable.fromIterable(mFileList!!).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), PathNameCombiner)
                .compose(bindToLifecycle<String>())
                .observeOn(io.reactivex.schedulers.Schedulers.io())

                .doOnNext(object : Consumer<String> {
                    // Runs on the io scheduler once per path; with three paths the ticks place
                    // them at about 500, 1000 and 1500 ms.
                    override fun accept(filePath: String) {
                        if (allowDel) {
                            val file = File(filePath)
                            var canDelete = true
                            // Media files are kept in the trash before removal; if the copy fails,
                            // canDelete is false and the original file stays.
                            if (FileTypeDetector.isImage(filePath) || FileTypeDetector.isVideo(filePath) || FileTypeDetector.isAudio(filePath)) {
                                // The trash name joins the trash root, the constant 7,
                                // TrashActivity.SPLITE_HOLDER and the encoded absolute path.
                                val newPath = PathConstants.trashRootDir + File.separator + 7 + TrashActivity.SPLITE_HOLDER + TrashScanner.encodePath(file.absolutePath)
                                canDelete = FileUtils.copyFile(file, File(newPath))
                            }

                            // A file counts only when the copy (if one was needed) and the delete
                            // both succeed.
                            if (canDelete && file.delete()) {
                                mDeletedFileList.add(filePath)

                                currDeleteNum++
                                updateUI()
                                LargeFileManager.removeChildByPath(filePath)
                            }
                        } else {
                            // Disposing here triggers doOnDispose, so a cancel ends in
                            // onComplete(false, ...) with the files deleted so far.
                            mDisposable?.dispose()
                        }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(object : Action {
                    override fun run() {
                        try {
                            // Dismissal waits 800 ms, so the dialog may already be detached or
                            // hidden by then; both cases are checked first.
                            BaseApp.postDelayed(Runnable {
                                if (this@LargeFileDeleteDialog.isDetached) {
                                    return@Runnable
                                }
                                if (this@LargeFileDeleteDialog.isVisible) {
                                    try {
                                        this@LargeFileDeleteDialog.cancelAnimAndRemoveListeners()
                                        dismissAllowingStateLoss()
                                    } catch (throwable: Throwable) {
                                        throwable.printStackTrace()
                                    }

                                }
                            }, 800)
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }

                        // Runs right away, before the delayed dismissal.
                        mCompleteCallBack?.onComplete(true, mDeletedFileList)
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnDispose(object : Action {
                    override fun run() {
                        // Also fires when onDetach disposes an unfinished run.
                        mCompleteCallBack?.onComplete(false, mDeletedFileList)
                    }
                })
                .subscribe(EmptyStringConsumer, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        throwable.printStackTrace()
                        // A failure reports false together with the paths that were deleted before
                        // it.
                        mCompleteCallBack?.onComplete(false, mDeletedFileList)
                    }
                })
    }

    /**
     * Called from the io thread, so the counter text is set on the UI thread.
     */
    private fun updateUI() {
        if (this.isDetached) {
            return
        }
        activity?.runOnUiThread(Runnable {
            if (this@LargeFileDeleteDialog.isDetached) {
                return@Runnable
            }
            delete_num?.text = "$currDeleteNum"
        })
    }


    fun onClick(view: View) {
        // Taps that come too quickly are ignored, so cancel runs only once.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.btn_cancel -> {
                // Stops at the next path; a file already being copied or deleted still finishes.
                cancelDelete()
                mCompleteCallBack?.onCancel()
                // Closes after 500 ms, but only while the host activity still exists and is not
                // finishing.
                BaseApp.postDelayed(Runnable {
                    if (activity != null && !activity!!.isFinishing) {
                        cancelAnimAndRemoveListeners()
                        dismissAllowingStateLoss()
                    }
                }, 500)
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        iv_clean_anim?.release()
        // Disposing here stops deletions once the dialog leaves its activity.
        mDisposable?.let { it.dispose2() }
    }


    /**
     * Keeps the path and drops the tick value, so the timer only sets the pace.
     */
    private object PathNameCombiner : BiFunction<String, Long, String> {
        override fun apply(path: String, size: Long): String {
            return path ?: ""
        }
    }

    /**
     * Each value is already handled in doOnNext, so the subscriber ignores it.
     */
    private object EmptyStringConsumer : Consumer<String> {
        override fun accept(t: String?) {

        }
    }

    interface DeleteCompleteListener {
        fun onComplete(success: Boolean, deletedFiles: MutableList<String>?)
        fun onCancel()
    }

    fun setCompleteListener(listener: DeleteCompleteListener?) {
        mCompleteCallBack = listener
    }


}
