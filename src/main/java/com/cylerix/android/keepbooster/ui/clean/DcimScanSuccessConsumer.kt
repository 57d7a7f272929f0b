/*
 * After a successful DCIM thumbnail scan, it finishes the scan if the presenter has stopped,
 * otherwise it marks the thumbnails as scanned.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class DcimScanSuccessConsumer(private val host: TrashListPresenter) : Consumer<Any> {
    override fun accept(t: Any?) {
        if (host.isStopped()) {
            host.finishScan(true, "scanDcimThumbnails0")
        } else {
            host.onDcimThumbnailsScanned()
        }
    }
}
