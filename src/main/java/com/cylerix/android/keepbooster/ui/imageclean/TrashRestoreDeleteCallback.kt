/*
 * Handles the delete progress dialog for the restore-and-delete path of the trash screen. Only
 * onDeleted acts: it requests an interstitial ad, prunes the deleted paths with removeImages,
 * refreshes the view and posts an event.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.android.pelrivik.ad.InnovaAdUtil
import com.cylerix.android.keepbooster.command.CleanResultEvent
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.pelrivik.android.base.EventBus

class TrashRestoreDeleteCallback(private val activity: TrashActivity) :
    ImageCleanDeleteProgressDialog.StatusCallback {
    override fun onCompleted() {
    }

    override fun onSizeFreed(size: Long) {
    }

    override fun onCancelled() {
    }

    override fun onDeleted(pathes: ArrayList<String>) {
        // Requested on every onDeleted, before the list is pruned, under the key
        // "Trash_Restore_Delete_Click".
        InnovaAdUtil.instance.showInterstitialAd(activity, "Trash_Restore_Delete_Click")
        // This path calls removeImages, not removeImagesAndRecord.
        activity.removeImages(pathes)
        activity.updateViewState()
        EventBus.getInstance().post(CleanResultEvent(5, 0L, 0))
    }
}
