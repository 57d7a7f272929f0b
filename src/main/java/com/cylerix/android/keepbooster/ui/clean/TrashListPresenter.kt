package com.cylerix.android.keepbooster.ui.clean

import android.text.TextUtils
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.common.BaseConstants
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class TrashScanTaskRunnable(private val index: Int, private val task: TrashScanTask): Runnable {
    override fun run() {
        val presenter = task.presenter
        when (index) {
            UPDATE_JUNK_PROCESS_TYPE -> if (presenter.isViewAlive()) {
                presenter.trashListStatus = 5
                presenter.refreshTrashSize()
            }
            TIMEOUT_TYPE ->
                presenter.onTimeoutScan()
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val UPDATE_JUNK_PROCESS_TYPE = 0
        const val TIMEOUT_TYPE = 1
    }
}

class TrashScanStepRunnable(private val index: Int, private val presenter: TrashListPresenter): Runnable {
    /**
     * Each step touches the view only while it is alive; indexes outside 0 to 2 throw.
     */
    override fun run() {
        when (index) {
            0 -> if (presenter.isViewAlive()) {
                presenter.notifyViewScanDone()
            }
            1 -> if (presenter.isViewAlive()) {
                presenter.notifyViewState()
            }
            2 -> if (presenter.isViewAlive()) {
                presenter.notifyViewShowLoading()
            }
            else -> throw NullPointerException()
        }
    }
}

internal class DeleteFilesOnSubscribe(private val paths: List<String>): rx.Observable.OnSubscribe<String> {
    override fun call(t: rx.Subscriber<in String>?) {
        val e: rx.Subscriber<in String> = t as rx.Subscriber<in String>
        for (path in paths) {
            // Empty paths are skipped; the single empty-string emission only signals that every
            // path was processed.
            if (!TextUtils.isEmpty(path)) {
                LargeFileManager.removeChildByPath(path)
                TrashScanner.getInstance().deletePath(path)
            }
        }
        e.onNext("")
        e.onCompleted()
    }

}

internal class NoopStringConsumer: rx.functions.Action1<Any?> {
    override fun call(t: Any?) {
        t as String?
    }

    companion object {
        val INSTANCE = NoopStringConsumer()
    }
}

internal class LogErrorConsumer: rx.functions.Action1<Any?> {
    override fun call(t: Any?) {
        t?.let {
            t as Throwable
            t.message
        }
    }

    companion object {
        val INSTANCE = LogErrorConsumer()
    }
}

internal class IgnoreErrorConsumer: Consumer<Any?> {
    /**
     * Errors are swallowed here; reading the message has no further effect.
     */
    override fun accept(t: Any?) {
        t?.let {
            t as Throwable
            t.message
        }
    }

    companion object {
        val INSTANCE = IgnoreErrorConsumer()
    }
}

internal class ClearCacheOnSubscribe: ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        TrashScanner.getInstance().traverseDirectories(BaseConstants.STORAGE_ROOT)
        // The value true carries no result; it only marks that the traversal finished.
        emitter.onNext(true)
        emitter.onComplete()
    }

    companion object {
        val INSTANCE = ClearCacheOnSubscribe()
    }
}

internal class NoopConsumer: Consumer<Any?> {
    override fun accept(t: Any?) {
    }

    companion object {
        val INSTANCE = NoopConsumer()
    }
}

internal class ErrorNoopConsumer: Consumer<Any?> {
    override fun accept(t: Any?) {
        t?.let {
            t as Throwable
        }
    }

    companion object {
        val INSTANCE = ErrorNoopConsumer()
    }
}
