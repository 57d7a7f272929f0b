/*
 * After uninstall residuals are scanned, the scan finishes if the presenter has stopped; otherwise
 * the step is marked done and the next step runs.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class UninstallResidualSuccessConsumer(private val host: TrashListPresenter) : Consumer<Any> {
    override fun accept(t: Any?) {
        if (host.isStopped()) {
            host.finishScan(true, "scanUninstallResidual0")
        } else {
            host.onUninstallResidualScanned()
            host.continueAfterUninstallResidual()
        }
    }
}
