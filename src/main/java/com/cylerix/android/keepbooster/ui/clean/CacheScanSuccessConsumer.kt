/*
 * Ends the scan after a successful app-cache step. A stopped scan ends as interrupted. A scan
 * quicker than the configured average waits out the remainder through startSizeScan; a slower one
 * hides scanning and finishes at once.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.util.getConfig
import com.cylerix.android.keepbooster.util.parseIntOrDefault
import io.reactivex.functions.Consumer

class CacheScanSuccessConsumer(private val presenter: TrashListPresenter): Consumer<Any?> {
    override fun accept(t: Any?) {
        if (presenter.isStopped()) {
            presenter.finishScan(true, "scanCacheTrash0")
            return
        }
        val config = getConfig()
        // Falls back to 8 seconds when there is no config.
        val avgScanConfig = if (config != null) parseIntOrDefault(config.junkfile_scan_avgtime, 8) else 8
        val minTimeThreshold = avgScanConfig * 1000000000L
        val now = System.nanoTime()
        val costTime = now - presenter.getScanStartNanos()
        if (costTime < minTimeThreshold) {
            // Example: with 8 s configured and 6.5 s elapsed, the wait is 1500 ms.
            presenter.startSizeScan((minTimeThreshold - costTime) / 1000000)
        } else {
            presenter.notifyViewHide()
            presenter.finishScan(false, "scanCacheTrash1")
        }
    }
}
