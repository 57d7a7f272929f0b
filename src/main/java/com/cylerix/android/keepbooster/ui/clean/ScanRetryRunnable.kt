/*
 * Shows the whitelist tip on the scan screen, but only while its activity is alive.
 */
package com.cylerix.android.keepbooster.ui.clean

class ScanRetryRunnable(private val presenter: TrashListPresenter): Runnable {
    override fun run() {
        if (presenter.isViewAlive()) {
            presenter.getViewRef()?.get()?.showWhiteListTip()
        }
    }
}
