/*
 * Shows progress while whitelist entries are removed one at a time. initData zips the ids with a
 * 500 ms interval, deletes each id on an IO thread through DeleteWhiteListConsumer and updates the
 * counter on the main thread. Completion and disposal each report deletedIds to the listener,
 * through TrashDeleteCompleteRunnable and DeleteCallbackRunnable. Cancel clears running, so the
 * consumer disposes the stream at the next id.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dialog_trash_delete_confirm.*
import java.util.concurrent.TimeUnit

class RemoveConfirmDialog : BaseDialogFragment() {
    companion object {
        const val INITIAL_COUNT = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_trash_delete_confirm
    }

    /**
     * Cleared by cancel; DeleteWhiteListConsumer checks it before each deletion.
     */
    internal var running: Boolean = true
    /**
     * Whitelist entry ids, not file paths; they must be set through setPaths before initData runs.
     */
    private var paths: List<Long>? = null
    /**
     * Told true on completion or false on disposal, together with deletedIds.
     */
    internal var callback: RemoveConfirmListener? = null
    internal var disposable: Disposable? = null
    private var totalCount = 0
    /**
     * Raised once per removed id on the IO thread and shown by DeleteNumUpdater.
     */
    internal var deletedCount = INITIAL_COUNT
    /**
     * Ids removed so far, in stream order, handed to the listener.
     */
    internal val deletedIds = mutableListOf<Long>()

    override fun initViews(mRootView: View?) {
    }

    override fun initData() {
        delete_num?.text = "0"
        // With no ids the counter reads 0/0.
        totalCount = paths?.size ?: 0
        total_num?.text = "/$totalCount"
        btn_cancel?.text = getString(R.string.btn_cancel)
        val paths = this.paths
        // Without ids no stream starts, so the listener is never called.
        if (paths != null) {
            // The zip releases one id per 500 ms tick, so 3 ids finish after about 1.5 s.
            running = true
            // Pair every id with a 500 ms tick so the deletions advance one by one
            disposable = Observable.zip(
                    io.reactivex.internal.operators.observable.ObservableFromIterable(paths).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                    Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                    FirstLongSelector
            )
                    .compose(bindToLifecycle())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(DeleteWhiteListConsumer(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(TrashDeleteCompleteRunnable(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnDispose(DeleteCallbackRunnable(this))
                    .subscribe(LongNoopConsumer, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        }
        desc?.text = getString(R.string.trash_delete_including_picture)
        // Cancel and the delayed completion dismissal pause this rotation.
        iv_clean_anim?.startRotation()
    }

    override fun initListeners() {
        btn_cancel?.setOnClickListener {
            running = false
            iv_clean_anim?.pauseRotation()
            dismissDialog()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Returns false, so key events are not consumed here.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent) =
            false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The ids are read once in initData, so a later call does not change a running deletion.
     */
    fun setPaths(paths: List<Long>?) {
        this.paths = paths
    }

    fun setCallback(callback: RemoveConfirmListener?) {
        this.callback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    interface RemoveConfirmListener {
        fun onDeleteFinished(isComplete: Boolean, deletedIds: List<Long>?)
    }

    override fun onDetach() {
        super.onDetach()
        iv_clean_anim?.resumeRotation()
    }
}
