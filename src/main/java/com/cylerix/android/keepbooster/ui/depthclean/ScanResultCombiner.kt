/*
 * Combines three scan results in one step. First, the similar-image indexes are rebuilt and pruned
 * of missing files, empty directories are attached, and the result is published to
 * ScanState.residualCache. Next, the screenshot files are stored in recentData and published to
 * ScanState.emptyCache. Both sizes are added to the presenter's totalSize, and each is announced
 * with a TrashSizeEvent. The returned String carries no data.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.command.TrashSizeEvent
import com.cylerix.android.keepbooster.data.SimilarDataCache
import com.cylerix.android.keepbooster.data.SimilarDataLoader
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.imageclean.ImageCleanScanActivity
import java.io.File

/**
 * 合并扫描结果
 */
internal class ScanResultCombiner(private val presenter: IntelligentPresenter) : io.reactivex.functions.Function3<ArrayList<File>, ArrayList<File>, ArrayList<ScanItem>, String> {
    override fun apply(
        screenshotFiles: ArrayList<File>,
        dimFiles: ArrayList<File>,
        mygallery: ArrayList<ScanItem>
    ): String {
        presenter.scanData.nameIndex = SimilarDataLoader.loadSimilarGroups()
        presenter.scanData.pathIndex = SimilarDataCache.similarGroups
        // Both indexes are pruned before the size is read, so files deleted since caching are not
        // counted.
        SimilarDataCache.removeMissingFiles(presenter.scanData.nameIndex)
        SimilarDataCache.removeMissingFiles(presenter.scanData.pathIndex)
        presenter.scanData.emptyDirs = dimFiles
        // The size is read after emptyDirs is set, so getScanDataSize sees the updated scanData.
        val size = presenter.getScanDataSize()
        ScanState.residualCache = presenter.scanData

        presenter.postEvent(TrashSizeEvent(size, true))

        presenter.recentData.cacheFiles = screenshotFiles
        val size2 = presenter.getRecentSize()
        ScanState.emptyCache = presenter.recentData
        presenter.totalSize += (size + size2)

        // totalSize has already been updated, but once the presenter is finished the second event
        // is skipped. The 100 ms pause spaces it after the first event.
        if (!presenter.isFinished) {
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            presenter.postEvent(TrashSizeEvent(size2, true))
        }
        return ""
    }
}
