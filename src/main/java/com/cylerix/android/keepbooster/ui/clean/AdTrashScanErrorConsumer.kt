/*
 * Handles a failed ad-folder step. A stopped scan ends as interrupted; otherwise the list
 * refreshes and the app-cache step still starts, so the chain goes on.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

class AdTrashScanErrorConsumer(private val presenter: TrashListPresenter): Consumer<Any?> {
    override fun accept(t: Any?) {
        t?.let {
            t as Throwable
            if (presenter.isStopped()) {
                presenter.finishScan(true, "scanAdTrash1")
                return
            }
            presenter.notifyViewState()
            presenter.startSixthScan()
            t.message
        }
    }
}
