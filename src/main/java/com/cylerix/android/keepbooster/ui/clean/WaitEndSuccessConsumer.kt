/*
 * Ends the presenter's wait on success: before a timeout the wait is released and finished with
 * false, and after one it is finished with true.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class WaitEndSuccessConsumer(private val presenter: TrashListPresenter) : Consumer<Any> {
    override fun accept(value: Any?) {
        if (!presenter.isWaitTimeout()) {
            TrashListPresenter.releaseWait(presenter)
            presenter.finishWait(false, "waitToEnd1")
        } else {
            presenter.finishWait(true, "waitToEnd0")
        }
    }
}
