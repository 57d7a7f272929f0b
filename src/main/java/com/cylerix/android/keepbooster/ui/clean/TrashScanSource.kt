/*
 * Rebuilds the presenter's item list from scan results, category by category in a fixed order, and
 * emits the presenter's scanResult. The presenter's current scan type is refreshed at the matching
 * point in that order.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class TrashScanSource(private val host: TrashListPresenter, private val needCache: Boolean) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Without needCache, the presenter takes the results held in the top-level cache variables
        // in place of its own.
        if (!needCache) {
            host.adTotalTrash = adTotalTrash
            host.appCache = appCache
            host.dcimThumbnails = dcimThumbnails
            host.uninstallResidual = uninstallResidual
            host.uselessApk = uselessApk
        }

        // Type n is refreshed once the n-1 categories ahead of it have been added; for type 3,
        // that is after the app cache and uninstall residual items.
        if (1 == host.currentScanType) {
            host.refreshCurrentType()
        }
        host.addAppCacheItems()
        if (2 == host.currentScanType) {
            host.refreshCurrentType()
        }
        host.addUninstallResidualItems()
        if (3 == host.currentScanType) {
            host.refreshCurrentType()
        }
        host.addAdTrashItems()
        if (4 == host.currentScanType) {
            host.refreshCurrentType()
        }
        host.addUselessApkItems()
        if (5 == host.currentScanType) {
            host.refreshCurrentType()
        }
        // DCIM thumbnails are added only when their total size is positive, unlike the other
        // categories.
        if ((host.dcimThumbnails?.totalSize ?: 0L) > 0L) {
            host.addDcimThumbnailItems()
        }
        emitter.onNext(host.scanResult)
        emitter.onComplete()
    }
}
