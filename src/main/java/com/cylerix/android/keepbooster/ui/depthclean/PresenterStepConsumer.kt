/*
 * Reports scan items 3 and 4 as completed to IntelligentPresenter for each Int received, ignoring
 * the value.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class PresenterStepConsumer(private val presenter: IntelligentPresenter) : io.reactivex.functions.Consumer<Int> {
    override fun accept(t: Int) {
        presenter.onScanItemCompleted(3)
        presenter.onScanItemCompleted(4)
    }
}
