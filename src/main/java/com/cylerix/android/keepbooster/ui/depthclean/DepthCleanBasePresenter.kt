/*
 * Base presenter for the depth-clean screens. It runs a storage scan and reports the scan state to
 * a view held by soft reference. startScan checks storage permission and publishes the new state
 * to the view. It then starts TrashScanner and runs SystemCleanupSource off the main thread.
 * stopScan and cancel stop the scanner, and cancel also disposes the stored subscription. The
 * state is 0 when permission is missing, 1 while running and 2 once stopped; subclasses supply
 * loadData.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.app.Activity
import android.content.Context
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseView
import com.pelrivik.android.base.EventBus
import io.reactivex.internal.operators.observable.ObservableCreate
import java.lang.ref.SoftReference
import androidx.constraintlayout.motion.widget.dispose2

abstract class DepthCleanBasePresenter public constructor(context: Context, softReferenceView: DepthCleanBasePresenter.DepthCleanView) {
    var state: Int = 0
        private set

    internal var disposable: io.reactivex.disposables.Disposable? = null

    private var cleanDisposable: io.reactivex.disposables.Disposable? = null

    internal var isFinished: Boolean = false

    var elapsedTime: Long = 0

    /**
     * The soft reference lets the view be collected; each state callback goes through get() and is
     * skipped once the reference is cleared.
     */
    protected val viewRef: SoftReference<DepthCleanBasePresenter.DepthCleanView> = SoftReference(softReferenceView)

    internal val context: Context

    private val view: DepthCleanBasePresenter.DepthCleanView?

    private var active: Boolean

    open val duration: Long
        get() {
            return this.elapsedTime
        }

    val isRunning: Boolean
        get() {
            return this.state == 1
        }

    abstract fun loadData()

    init {
        // The application context is used instead of the passed one
        val app: BaseApp = BaseApp.getInstance()
        this.context = app.context
        this.view = this.viewRef.get()
        ArrayList<Any>()
        this.active = true
    }

    open fun addTime(amount: Long) {
        // Time accumulates rather than being replaced, so 200 followed by addTime(50) gives 250.
        this.elapsedTime = amount + this.elapsedTime
    }

    open fun cancel() {
        this.isFinished = true
        TrashScanner.getInstance().stop()
        val it: io.reactivex.disposables.Disposable? = this.disposable
        // Clearing the field after disposal makes a repeated cancel skip this block.
        if (it != null) {
            it.dispose2()
            this.disposable = null
        }
    }

    open fun postEvent(event: Any) {
        if (this.active) {
            EventBus.getInstance().post(event)
        }
    }

    open fun startScan() {
        // Without storage permission the scanner is never started and the view only sees state 0.
        if (!PermissionHelper.hasStoragePermission()) {
            this.state = 0
            this.viewRef.get()?.onStateChanged(this.state)
            return
        }
        this.state = 1
        this.viewRef.get()?.onStateChanged(this.state)
        if (this.active) {
            TrashScanner.getInstance().start()
            // Traversal runs on the io scheduler and results arrive on the main thread; emitted
            // values are discarded and errors go to ScanErrorLogger.
            this.cleanDisposable = ObservableCreate(SystemCleanupSource)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    NoOpConsumer,
                    ScanErrorLogger,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        }
    }

    open fun stopScan() {
        TrashScanner.getInstance().stop()
        this.state = 2
    }

    protected fun markStopped() {
        this.state = 2
    }

    interface DepthCleanView : BaseView {
        fun onStateChanged(state: Int)

        fun showResult(raw: Int)

        fun getActivity(): Activity?
    }
}
