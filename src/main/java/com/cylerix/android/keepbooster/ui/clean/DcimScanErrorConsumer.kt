/*
 * Handles a failed DCIM thumbnail scan: if the presenter has stopped it finishes the scan,
 * otherwise it carries on as it would after a successful scan.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class DcimScanErrorConsumer(private val host: TrashListPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (host.isStopped()) {
            host.finishScan(true, "scanDcimThumbnails1")
        } else {
            host.onDcimThumbnailsScanned()
            throwable.message
        }
    }
}
