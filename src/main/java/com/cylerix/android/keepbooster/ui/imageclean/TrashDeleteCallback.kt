/*
 * Handles the trash screen's delete progress dialog. Only onDeleted acts; the other three status
 * calls do nothing.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.command.CleanResultEvent
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.pelrivik.android.base.EventBus

class TrashDeleteCallback(private val activity: TrashActivity) :
    ImageCleanDeleteProgressDialog.StatusCallback {
    override fun onCompleted() {
    }

    override fun onSizeFreed(size: Long) {
    }

    override fun onCancelled() {
    }

    override fun onDeleted(pathes: ArrayList<String>) {
        // The deleted paths go to removeImagesAndRecord before updateViewState, so the refreshed
        // view shows what remains.
        activity.removeImagesAndRecord(pathes)
        activity.updateViewState()
        // Posts CleanResultEvent(5, 0L, 0) on the shared bus after the screen has been updated.
        EventBus.getInstance().post(CleanResultEvent(5, 0L, 0))
    }
}
