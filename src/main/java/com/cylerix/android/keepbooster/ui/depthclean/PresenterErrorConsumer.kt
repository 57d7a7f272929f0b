/*
 * Reports scan items 3 and 4 as completed to IntelligentPresenter whenever an error arrives,
 * ignoring the Throwable.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class PresenterErrorConsumer(private val presenter: IntelligentPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.onScanItemCompleted(3)
        presenter.onScanItemCompleted(4)
    }
}
