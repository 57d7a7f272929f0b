/*
 * Holds depth-clean state in one process-wide singleton: cached scan results, the media arranger,
 * download scanners, recommendation stats and selection totals. Any caller can read or write these
 * fields directly.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.ui.depthclean.apkclean.TimedTask
import com.cylerix.android.keepbooster.ui.depthclean.downloadclear.DownloadScanner
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger
import java.util.HashMap

object DepthCleanManager {

    var enabled = true
    var checkedItems = 0
    var checkedCount = 0
    var totalSize = 0L
    var totalBytes: Long = 0

    var arrangeModel: SpecialMediaArranger? = null
    var recommendMap: HashMap<Int, MoreRecommendPresenter.ItemStat>? = HashMap()
    var trashFirst: ScanCache? = null
    var trashSecond: ScanCache? = null
    var cleanResult: TimedTask? = null
    var extraResult: TimedTask? = null
    var downloadQueue: DownloadScanner? = DownloadScanner()
    var downloadBatch: DownloadScanner? = DownloadScanner()
    var scanCount = 0

    // true once all cached scan results are present
    val isReady: Boolean get() = (cleanResult != null && trashFirst != null && trashSecond != null && arrangeModel != null)

    /**
     * Clears cached results and totals, so isReady becomes false. recommendMap and both download
     * scanners become null rather than empty. checkedItems, checkedCount and scanCount keep their
     * values.
     */
    fun reset() {
        enabled = true
        totalSize = 0L
        cleanResult = null
        trashFirst = null
        trashSecond = null
        arrangeModel = null
        totalBytes = 0L
        recommendMap = null
        downloadQueue = null
        downloadBatch = null
        extraResult = null
    }
}
