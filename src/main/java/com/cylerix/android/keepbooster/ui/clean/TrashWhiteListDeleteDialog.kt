/*
 * Runs a paced, cancellable removal of whitelist entries by id while showing a running count and a
 * fan animation. The caller supplies the ids through bindData and a CompleteCallback beforehand,
 * because initData reads the list and starts deleting at once. Each id is removed through the DAO
 * on an io thread and recorded, and the count label is then refreshed on the UI thread. Finishing
 * reports success and dismisses after a delay, while cancelling reports failure with the ids
 * removed so far.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.widget.FanFastAnimView
import com.pelrivik.android.base.BaseApp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class TrashWhiteListDeleteDialog : BaseDialog() {

    /**
     * Receives the outcome: success on completion, failure on dispose; when null, results are
     * dropped.
     */
    private var mCompleteCallBack: CompleteCallback? = null

    /**
     * Ids to remove, set by bindData; a null list means no deletion starts and the total shows as
     * zero.
     */
    private var mDataIdList: List<Long>? = null

    /**
     * Checked for each emitted id on the io thread; cancelDelete clears it so that an id already
     * in flight is not removed.
     */
    private var allowDel: Boolean = true

    private var mDisposable: Disposable? = null

    /**
     * Written on the io thread and read inside updateUI's UI-thread block to render the numerator.
     */
    private var currDeleteNum: Int = 0

    private var totalNum: Int = 0

    /**
     * Passed to the callback in both outcomes, so the caller learns which ids are gone even after
     * a cancel.
     */
    private val mDeletedDataIdList = arrayListOf<Long>()

    fun bindData(dataIdList: List<Long>?) {
        this.mDataIdList = dataIdList
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_trash_white_list_delete
    }

    override fun initListener() {
        // Cancel disposes the pipeline first, which fires the failure callback before the
        // animation stops and the dialog closes.
        view?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
            cancelDelete()
            cancelAnimAndRemoveListeners()
            dismiss()
        }
    }

    override fun initData() {
        view?.findViewById<TextView>(R.id.delete_num)?.text = "0"
        // For three ids the labels read 0 and /3; a null list gives /0.
        totalNum = mDataIdList?.size ?: 0
        view?.findViewById<TextView>(R.id.total_num)?.text = "/${totalNum}"

        view?.findViewById<TextView>(R.id.btn_cancel)?.text = getString(R.string.g_cancel)

        // Deletion starts here, so bindData must be called before the dialog initializes its data.
        doDeleteChooseFile()

        view?.findViewById<TextView>(R.id.desc)?.apply {
            text = getString(R.string.clean_select_files_delete)
        }

        view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)?.start()
    }

    /**
     * 取消删除
     */
    private fun cancelDelete() {
        // Clearing the flag before disposing covers an id already handed to the io-thread step,
        // which then disposes instead of deleting.
        allowDel = false
        mDisposable?.dispose()
    }

    override fun initView(view: View?) {

    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun updateUI() {
        // Runs on the io thread, so the text change is posted to the activity's UI thread and
        // detachment is checked again there.
        if (!isDetached) {
            val activity: Activity? = this.activity
            if (activity != null) {
                activity.runOnUiThread {
                    if (isDetached) {
                        return@runOnUiThread
                    }
                    view?.findViewById<TextView>(R.id.delete_num)?.text = "${currDeleteNum}"
                }
            }
        }
    }

    private fun doDeleteChooseFile() {
        val dList = mDataIdList ?: return
        allowDel = true
        // zip pairs each id with a 500 ms interval tick, so ids are released one per tick: three
        // ids are removed at roughly 500, 1000 and 1500 ms.
        mDisposable =
            Observable.zip(ObservableFromIterable(dList).observeOn(AndroidSchedulers.mainThread()),
                Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()),
                BiFunction<Long, Long, Long> { id, tick ->
                    id
                })
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .doOnNext(Consumer<Long> { id ->
                    if (allowDel) {
                        TrashWhiteListInfoDaoHelper.getInstance().remove(id)
                        mDeletedDataIdList.add(id)
                        currDeleteNum += 1
                        updateUI()
                    } else {
                        mDisposable?.dispose()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(Action {
                    // Success is reported right away, while the dismissal waits 800 ms and is
                    // skipped if the dialog is no longer resumed.
                    try {
                        BaseApp.postDelayed({
                            try {
                                if (!isResumed) {
                                    return@postDelayed
                                }
                                cancelAnimAndRemoveListeners()
                                dismiss()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }, 800)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    mCompleteCallBack?.onComplete(true, mDeletedDataIdList)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(Action {
                    // Reached when cancelDelete or the allowDel check disposes the stream.
                    mCompleteCallBack?.onComplete(false, mDeletedDataIdList)
                })
                .subscribe({ }, Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    override fun onDetach() {
        super.onDetach()
        view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)?.release()
    }

    private fun cancelAnimAndRemoveListeners() {
        view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)?.cancelAnimAndRemoveListeners()
    }

    fun setCompleteListener(callBack: CompleteCallback?) {
        mCompleteCallBack = callBack
    }

    interface CompleteCallback {

        /**
         * deletedDataIdList holds only the ids removed before completion or disposal.
         */
        fun onComplete(isSuccess: Boolean, deletedDataIdList: List<Long>?)

    }

}
