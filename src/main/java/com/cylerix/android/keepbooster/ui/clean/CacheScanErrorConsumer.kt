/*
 * Handles a failed app-cache step, the last one. A stopped scan ends as interrupted. Otherwise the
 * scan lasts at least the configured average time: if less has passed, startSizeScan waits out the
 * rest; if not, scanning is hidden and the scan finishes uninterrupted.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.util.getConfig
import com.cylerix.android.keepbooster.util.parseIntOrDefault
import io.reactivex.functions.Consumer

class CacheScanErrorConsumer(private val presenter: TrashListPresenter): Consumer<Any?> {
    override fun accept(t: Any?) {
        t?.let {
            t as Throwable
            if (presenter.isStopped()) {
                presenter.finishScan(true, "scanCacheTrash2")
                return
            }
            val config = getConfig()
            val avgScanConfig = if (config != null) parseIntOrDefault(config.junkfile_scan_avgtime, 8) else 8
            // The setting counts seconds, turned into nanoseconds here; the default 8 gives
            // 8,000,000,000 ns.
            val minTimeThreshold = avgScanConfig * 1000000000L
            val now = System.nanoTime()
            val costTime = now - presenter.getScanStartNanos()
            if (costTime < minTimeThreshold) {
                // Example: an 8 s threshold with 3 s elapsed gives (8e9 - 3e9) / 1,000,000 = 5000
                // ms of waiting.
                presenter.startSizeScan((minTimeThreshold - costTime) / 1000000)
            } else {
                presenter.notifyViewHide()
                presenter.finishScan(false, "scanCacheTrash3")
                t.message
            }
        }
    }
}
