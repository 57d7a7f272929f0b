/*
 * After the ad-folder step, ends the scan as interrupted if it was stopped. Otherwise it refreshes
 * the list and starts the app-cache step.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

class AdTrashScanSuccessConsumer(private val presenter: TrashListPresenter): Consumer<Any?> {
    override fun accept(t: Any?) {
        if (presenter.isStopped()) {
            presenter.finishScan(true, "scanAdTrash0")
            return
        }
        presenter.notifyViewState()
        presenter.startSixthScan()
    }
}
