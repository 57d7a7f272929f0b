/*
 * Rx mapping step that reports the total size and item count of large files as step 1 of
 * MoreRecommendPresenter. It prefers groups LargeFileManager already holds and falls back to a
 * TrashScanner query when there are none.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.data.model.LargeFiles
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.TrashScanner

internal class LargeFileStatsFunction : io.reactivex.functions.Function<Any, Any> {
    private final var presenter: MoreRecommendPresenter;

    public constructor(presenter: MoreRecommendPresenter) : super() {
        this.presenter = presenter
    }

    override fun apply(t: Any): Any {
        var totalSize: Long = 0
        var totalCount: Int = 0
        var largeFileGroups: MutableList<TrashGroup> = LargeFileManager.getTrashGroups()
        // Example: groups with sizes 100 and 300 holding 2 and 3 children report step 1 with (400,
        // 5).
        if (largeFileGroups.size > 0) {
            var iterator: Iterator<TrashGroup> = largeFileGroups.iterator()
            while (iterator.hasNext()) {
                var group: TrashGroup = iterator.next()
                totalSize += group.totalSize
                totalCount += group.childList.size
            }
            this.presenter.updateStepResult(1, totalSize, totalCount)
        } else {
            val scanner: TrashScanner = TrashScanner.getInstance()
            var result: LargeFiles = scanner.getLargeFiles(false)
            this.presenter.updateStepResult(1, result.totalSize, result.totalCount)
        }
        // The totals leave through updateStepResult; the returned true is only the emitted item.
        return true
    }
}
