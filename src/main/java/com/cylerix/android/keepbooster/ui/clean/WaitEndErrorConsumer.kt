/*
 * Ends the presenter's wait when the awaited stream fails. If the wait has not timed out it is
 * released first, and each path passes its own tag to finishWait.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class WaitEndErrorConsumer(private val presenter: TrashListPresenter) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        if (!presenter.isWaitTimeout()) {
            TrashListPresenter.releaseWait(presenter)
            presenter.finishWait(false, "waitToEnd3")
            e.message
        } else {
            presenter.finishWait(true, "waitToEnd2")
        }
    }
}
