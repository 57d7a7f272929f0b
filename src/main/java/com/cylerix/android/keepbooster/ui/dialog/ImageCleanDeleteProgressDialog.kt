/*
 * Shows a progress dialog while a list of file paths is deleted outright, restored from the trash
 * folder, or moved into it, depending on the mode. The caller sets the mode and the paths plus a
 * StatusCallback before the dialog is shown; initData then runs the work on an IO thread and emits
 * a running count after each file. ProgressObserver updates the counter on the main thread and, on
 * completion, reports to the callback and dismisses the dialog. The cancel button stops the stream
 * and reports only the files handled so far, using sizes recorded before processing began.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.data.UseReportManager
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.widget.FanFastAnimView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import androidx.constraintlayout.motion.widget.dispose2

class ImageCleanDeleteProgressDialog : BaseDialog() {
    var callback: StatusCallback? = null
        private set
    var mode = 0 // 0=直接删除 1=从回收站恢复 2=移入回收站
        private set
    /**
     * Returns this so it can be chained with the other setters; a null extraType leaves the
     * previous value in place.
     */
    fun setMode(mode: Int, extraType: Int? = null): ImageCleanDeleteProgressDialog {
        this.mode = mode
        if (extraType != null) {
            this.extraType = extraType
        }
        return this
    }

    // 移入回收站时写在文件名前面的类型
    var extraType = 0
        private set

    override fun initView(view: View) {}

    override fun getLayoutId(): Int {
        return R.layout.dialog_image_clean_delete_progress
    }

    /**
     * Stays null until setImagePathsAndCallback is called; without it initData starts no work.
     */
    private var imagePaths: ArrayList<String>? = null
    /**
     * Index-aligned with imagePaths; the cancel handler sums its first deletedCount entries.
     */
    private val imagePathSizes = ArrayList<Long>()
    fun setImagePathsAndCallback(
        imagePathList: ArrayList<String>,
        statusCallBack: StatusCallback
    ) {
        imagePaths = imagePathList
        this.callback = statusCallBack
    }

    /**
     * Stored by ProgressObserver.onSubscribe so that cancel and detach can stop the stream.
     */
    private var disposable: Disposable? = null
    /**
     * Incremented on the IO thread after each item, even when the copy fails. Read on the main
     * thread for the progress text and for cancel.
     */
    private var deletedCount = 0
    /**
     * Only mode 2 adds to this, so modes 0 and 1 report 0 freed bytes when they complete.
     */
    private var totalSize: Long = 0

    // 保存使用报告
    fun saveUseReport(deletedPathSize: Long, deletedCount: Int) {
        // Only a move into the trash changes today's report. If Gson throws, null is written under
        // the key.
        if (mode == 2) {
            val useReport = UseReportManager.getTodayReport()
            useReport.cleanedSize += deletedPathSize
            useReport.scanCount += deletedCount
            useReport.secondaryCount += 1
            val json: String? = try {
                GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .toJson(useReport)
            } catch (e: Throwable) {
                null
            }
            PreferenceHelper.getInstance()
                .putString("use_report_content", json)
        }
    }

    // 开始处理所选文件
    protected override fun initData() {
        val animView = view?.findViewById<FanFastAnimView>(R.id.animView)
        animView?.startRotation()
        if (mode == 1) {
            val tvDesc = requireView().findViewById<TextView>(R.id.tvDesc)
            tvDesc.text = getString(R.string.image_clean_delete_progress_tv_desc_2)
            val btnCancel = requireView().findViewById<TextView>(R.id.btnCancel)
            btnCancel.text = getString(R.string.image_clean_delete_progress_btn_cancel_2)
        } else {
            val tvDesc = requireView().findViewById<TextView>(R.id.tvDesc)
            tvDesc.text = getString(R.string.image_clean_delete_progress_tv_desc)
            val btnCancel = requireView().findViewById<TextView>(R.id.btnCancel)
            btnCancel.text = getString(R.string.image_clean_delete_progress_btn_cancel)
        }
        // Sizes are read before any file is touched, because deleted or moved paths can no longer
        // be measured.
        if (imagePaths != null) {
            for (path in imagePaths!!) {
                // 获取图片大小
                if (imagePathSizes != null) {
                    imagePathSizes!!.add(TrashScanner.getInstance().pathSize(path))
                }
            }
            // Shown after the live counter, e.g. "/12" for twelve paths.
            val tvTotalNum: TextView? =
                view?.findViewById<TextView>(R.id.tvTotalNum)
            if (tvTotalNum != null) {
                tvTotalNum.text = "/${imagePaths!!.size}"
            }
            // flatMap calls the mapper once per path, in list order, on the IO thread. The first
            // deletedCount paths are therefore the ones already handled. bindToLifecycle ties the
            // stream to the dialog's lifecycle.
            Observable.fromIterable(imagePaths)
                .flatMap({ item ->
                    if (mode == 1) {
                        // 文件名中带有原路径，复制回原位置后删除回收站中的文件
                        val restored = if (File(item).name.split(":").size > 1) {
                            // A restored name holding ":" has its second part decoded as the
                            // original path.
                            FileUtils.copyFile(
                                File(item),
                                File(
                                    TrashScanner.decodePath(
                                        File(item).name.split(":")[1]
                                    )
                                )
                            )
                        } else {
                            // Otherwise the name follows the "<extraType>_____<encoded path>" form
                            // that mode 2 writes. For example, "3_____X" restores to
                            // decodePath("X").
                            FileUtils.copyFile(
                                File(item),
                                File(
                                    TrashScanner.decodePath(
                                        File(item).name.split(
                                            "_____"
                                        )[1]
                                    )
                                )
                            )
                        }
                        // The trash copy is removed only after the copy succeeds, so a failed
                        // restore leaves the file in the trash.
                        if (restored) FileUtils.deleteFile(item)
                        LargeFileManager.setFrozen(false)
                    } else if (mode == 0) {
                        TrashScanner.getInstance().deletePath(item)
                    } else if (mode == 2) {
                        totalSize += TrashScanner.getInstance().pathSize(item)
                        val f = File(item)
                        // With extraType 3, the target is trashRootDir/3_____ followed by the
                        // encoded absolute path, which is what the restore branch later splits on
                        // "_____".
                        val toPath = File(
                            PathConstants.trashRootDir +
                                File.separator +
                                extraType +
                                "_____" +
                                TrashScanner.encodePath(File(item).absolutePath)
                        )
                        f.absolutePath
                        toPath.absolutePath
                        // The source is deleted only if the copy succeeds. The path is removed
                        // from LargeFileManager either way.
                        if (FileUtils.copyFile(f, toPath)) FileUtils.deleteFile(item)
                        LargeFileManager.removeChildByPath(item)
                    }
                    deletedCount++
                    try {
                        // Each item takes at least 100 ms, so 20 files take at least 2 seconds.
                        // This paces the counter. An interrupt restores the thread's interrupt
                        // flag.
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        Thread.currentThread().interrupt()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    // Emits the shared counter value. The observer reads the field directly rather
                    // than this value.
                    Observable.just(deletedCount)
                }, false, Int.MAX_VALUE).subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProgressObserver(imagePaths!!, this))
        }
    }

    /**
     * Holds the full path list so that completion can report every path as handled.
     */
    private class ProgressObserver(
        private val list: ArrayList<String>,
        private val dialog: ImageCleanDeleteProgressDialog
    ) : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
            dialog.disposable = d
        }

        override fun onNext(t: Any) {
            val process = t as Int
            // Skips the update once the dialog has lost its context or its activity is finishing.
            if (dialog.context == null || dialog.getActivity() == null || dialog.getActivity()!!
                    .isFinishing
            ) {
                return
            }
            if (dialog.view?.findViewById<SemiBoldTextView>(R.id.tvDeleteum) != null) {
                val tvDeleteum: TextView? =
                    dialog.view?.findViewById<TextView>(R.id.tvDeleteum
                    )
                if (tvDeleteum != null) {
                    // Shows the current value of the shared counter, which may already be ahead of
                    // the emitted value.
                    tvDeleteum.text = dialog.deletedCount.toString()
                }
                val str = tvDeleteum?.text?.toString()
                if (str != null) {
                    try {
                        str.toDouble()
                    } catch (ex: Exception) {
                    }
                }
            }
        }

        /**
         * Only logs the error. No callback fires and the dialog stays open.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
            if (dialog.context != null && dialog.getActivity() != null && !dialog.getActivity()!!
                    .isFinishing
            ) {
                // Rechecks after 500 ms, now also requiring the dialog to be visible. A dialog
                // dismissed by cancel therefore reports nothing more.
                BaseApp.postDelayed({
                    if (dialog.context != null && dialog.getActivity() != null && !dialog.getActivity()!!
                            .isFinishing && dialog.isVisible
                    ) {
                        if (dialog.mode == 1) {
                            ToastUtils.showToastText(
                                dialog.getString(R.string.image_clean_delete_progress_text_2, list.size.toString())
                            )
                        } else {
                            ToastUtils.showToastText(
                                dialog.getString(R.string.image_clean_delete_progress_text, list.size.toString())
                            )
                        }

                        // 通知回调
                        if (dialog.callback != null) {
                            // Callbacks run in order: onDeleted with the whole list, onSizeFreed,
                            // then onCompleted. The report is saved and the dialog closed after
                            // them.
                            dialog.callback!!.onDeleted(list)
                        }
                        // 通知回调
                        if (dialog.callback != null) {
                            dialog.callback!!.onSizeFreed(dialog.totalSize)
                        }
                        if (dialog.callback != null) {
                            dialog.callback!!.onCompleted()
                        }
                        // 保存报告
                        dialog.saveUseReport(dialog.totalSize, dialog.deletedCount)
                        val animView =
                            dialog.view?.findViewById<FanFastAnimView>(R.id.animView)
                        animView?.pauseRotation()
                        dialog.dismissDialog()

                    }
                }, 500L)
            }
        }
    }

    protected override fun initListeners() {
        val btnCancel = view?.findViewById<TextView>(R.id.btnCancel)
        // Calls onCancelled before dismissing and disposing. The partial results are reported
        // afterwards, so a caller sees onCancelled first, then onDeleted and onSizeFreed.
        btnCancel?.setOnClickListener(DebouncedClickListener {
            if (callback != null) {
                callback!!.onCancelled()
            }
            val animView = view?.findViewById<FanFastAnimView>(R.id.animView)
            animView?.pauseRotation()
            dismissDialog()
            if (disposable != null) {
                disposable!!.dispose()
            }

            // 通知回调
            try {
                if (imagePaths != null) {
                    // Items are handled in order, so the first deletedCount paths are exactly the
                    // ones processed. The exception handler guards the range.
                    val deletedImages = imagePaths!!.subList(0, deletedCount)

                    if (deletedImages != null) {
                        // Copies the view into a standalone list, because the callback takes an
                        // ArrayList.
                        val rsList = ArrayList(deletedImages)
                        if (callback != null) {
                            callback!!.onDeleted(rsList)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 通知回调实际删除垃圾大小
            var pathSize: Long = 0
            // With sizes [100, 250, 400] and deletedCount 2, this reports 350 bytes.
            for (j in 0 until deletedCount) {
                pathSize += imagePathSizes[j]
            }
            if (callback != null) {
                callback!!.onSizeFreed(pathSize)
            }
            saveUseReport(pathSize, deletedCount)

            if (mode == 1) {
                ToastUtils.showToastText(
                    getString(R.string.image_clean_delete_progress_text_2, deletedCount.toString())
                )
            } else {
                ToastUtils.showToastText(
                    getString(R.string.image_clean_delete_progress_text, deletedCount.toString())
                )
            }
        })
    }

    /**
     * The completion and cancel paths both call onDeleted and onSizeFreed. Only completion calls
     * onCompleted, and only cancel calls onCancelled.
     */
    interface StatusCallback {
        fun onDeleted(paths: ArrayList<String>)
        fun onCompleted()
        fun onSizeFreed(pathSize: Long)
        fun onCancelled()
    }

    // 设置点击过滤器
    private class DebouncedClickListener(private val action: ((View) -> Unit)) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // Drops the click when ClickUtils flags it as a fast repeat, so the cancel action
            // cannot run twice.
            if (ClickUtils.isFastDoubleClick()) return
            this.action.invoke(view)
        }
    }

    /**
     * Returning false leaves every key event unconsumed, so the default handling applies.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * On detach, this resumes the fan animation if the view can still be found, and acts on the
     * stored subscription if there is one.
     */
    override fun onDetach() {
        super.onDetach()
        val animView =
            view?.findViewById<FanFastAnimView>(R.id.animView)
        animView?.resumeRotation()
        if (disposable != null) {
            disposable?.dispose2()
        }
    }
}
