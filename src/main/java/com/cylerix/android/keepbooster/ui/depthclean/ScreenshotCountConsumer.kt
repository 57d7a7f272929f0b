/*
 * When the count emission arrives, refreshes the trash info from the activity's current
 * selectedCount and trashSize; the emitted string itself is not used.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class ScreenshotCountConsumer(private val activity: DepthCleanScreenshotActivity) :
        io.reactivex.functions.Consumer<String> {

    override fun accept(t: String) {
        activity.updateTrashInfo(activity.selectedCount, activity.trashSize)
    }
}
