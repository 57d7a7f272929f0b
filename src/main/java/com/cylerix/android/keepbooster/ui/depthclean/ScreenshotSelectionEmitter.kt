/*
 * Counts selected screenshots into the activity's selectedCount. The count is reset to 0, and then
 * every child with a non-empty path and the all status adds one. A single empty string is then
 * emitted, which tells the subscriber that the count is ready.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.text.TextUtils
import com.cylerix.android.keepbooster.data.model.IntelligentInfo

internal class ScreenshotSelectionEmitter(private val activity: DepthCleanScreenshotActivity, private val groups: List<DepthCleanPhotosActivity.PhotoGroup>) :
        io.reactivex.ObservableOnSubscribe<String> {

    override fun subscribe(e: io.reactivex.ObservableEmitter<String>) {
        activity.selectedCount = 0
        groups.forEach {
            it.children.forEach {
                if (!TextUtils.isEmpty(it.path) && it.status == IntelligentInfo.ITEM_STATUS_ALL) {
                    activity.selectedCount = activity.selectedCount + 1
                }
            }
        }
        e.onNext("")
        e.onComplete()
    }
}
