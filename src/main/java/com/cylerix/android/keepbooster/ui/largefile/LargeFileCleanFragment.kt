/*
 * Dialog that deletes a list of paths one by one while showing a spinning fan and a deleted/total
 * counter. The caller sets paths and callback before showing it. initData then builds an Rx stream
 * that releases one path per 500 ms tick and deletes each on the io thread through PathAcceptor.
 * It reports through CleanCallback from DelayedUpdateAction on completion, or from CompleteAction
 * on disposal. The active, processing, deletedCount and scannedPaths fields are shared with those
 * helpers across threads.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.FanFastAnimView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import androidx.constraintlayout.motion.widget.dispose2

class LargeFileCleanFragment : BaseDialogFragment() {

    /**
     * The hide button clears this. PathAcceptor reads it on the io thread and, once it is false,
     * disposes the stream at the next path instead of deleting.
     */
    @Volatile
    internal var active = true

    /**
     * Paths whose deletion succeeded, in order; each finish report hands this same list to the
     * callback.
     */
    internal val scannedPaths: MutableList<String> = ArrayList()

    override fun initViews(view: View) {
        EventStatistics.onEvent("BigFileClean_Cleaning_Show")
    }

    companion object {
        const val NONE = 0
    }

    internal var disposable: Disposable? = null

    /**
     * True only while PathAcceptor copies a media file; CompleteAction withholds its report while
     * it is set.
     */
    @Volatile
    internal var processing = false

    /**
     * Incremented on the io thread for each deleted file and displayed by DeleteNumUpdater.
     */
    internal var deletedCount = 0
    private var totalCount = 0

    private var paths: List<String>? = null

    var callback: CleanCallback? = null

    /**
     * Must be called before initData runs; a null list leaves the total at 0 and starts no stream,
     * so the callback never fires.
     */
    fun setPaths(paths: List<String>?) {
        this.paths = paths
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_large_file_clean
    }

    override fun initData() {
        setDeleted(0)
        totalCount = if (paths != null) paths!!.size else 0
        val totalView = view?.findViewById<TextView>(R.id.total_num)
        totalView?.text = "/$totalCount"
        val tvCancel = view?.findViewById<TextView>(R.id.btn_cancel)
        tvCancel?.apply {
            setText(getString(R.string.hide))
        }
        if (paths != null) {
            active = true
            // zip emits only when both a path and a 500 ms tick are ready, which paces deletions
            // at one per half second; 4 paths take about 2 s. The stream completes after the last
            // path, which runs DelayedUpdateAction, while disposal runs CompleteAction.
            disposable = Observable.zip(
                            Observable.fromIterable(paths!!).observeOn(AndroidSchedulers.mainThread()),
                            Observable.interval(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()),
                            StringCombiner)
                    .compose(bindToLifecycle())
                    .observeOn(Schedulers.io())
                    .doOnNext(PathAcceptor(this@LargeFileCleanFragment))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(DelayedUpdateAction(this@LargeFileCleanFragment))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(CompleteAction(this@LargeFileCleanFragment))
                    .subscribe(EmptyConsumer)
        }
        val desc = view?.findViewById<TextView>(R.id.desc)
        desc?.apply {
            setText(getString(R.string.tv_cleaning))
        }
        val fanAnim = view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)
        fanAnim?.apply {
            startRotation()
        }
    }

    override fun initListeners() {
        val tvCancel = view?.findViewById<TextView>(R.id.btn_cancel)
        tvCancel?.setOnClickListener { v -> this@LargeFileCleanFragment.onClick(v) }
    }

    /**
     * Returning false leaves every key, including back, to default dialog handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    /**
     * Ignores fast double clicks. Hide clears active, so deletion stops at the next path. It tells
     * the callback at once and dismisses the dialog 500 ms later, only if the activity is not
     * finishing.
     */
    fun onClick(v: View) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }

        if (v.id == R.id.btn_cancel) {
            active = false

            if (callback != null) {
                callback!!.onCancel()
            }

            BaseApp.postDelayed(object : Runnable {
                override fun run() {
                    if (activity != null && !activity!!.isFinishing) {
                        val fanAnim = view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)
                        fanAnim?.pauseRotation()
                        dismissDialog()
                    }
                }
            }, 500)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        val fanAnim = view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)
        fanAnim?.resumeRotation()
        disposable?.let { it.dispose2() }
    }

    private fun setDeleted(count: Int) {
        val deleteView = view?.findViewById<TextView>(R.id.delete_num)
        deleteView?.text = Integer.toString(count)
    }

    /**
     * onFinished gets direct true on normal completion and false from CompleteAction or
     * PathAcceptor; deletedPaths is the fragment's scannedPaths list.
     */
    interface CleanCallback {
        fun onFinished(direct: Boolean, deletedPaths: List<String>?)
        fun onCancel()
    }
}
