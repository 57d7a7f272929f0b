/*
 * Observes a String stream for IntelligentPresenter. On both error and normal completion it
 * reports scan items 1 and 2 as completed.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PresenterObserver internal constructor(private val presenter: IntelligentPresenter) : Observer<String> {
    override fun onSubscribe(d: Disposable) {
        // Stores the subscription on the presenter so the presenter can dispose of it later.
        presenter.disposable = d
    }

    override fun onNext(t: String) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        presenter.onScanItemCompleted(1)
        presenter.onScanItemCompleted(2)
    }

    override fun onComplete() {
        presenter.onScanItemCompleted(1)
        presenter.onScanItemCompleted(2)
    }
}
