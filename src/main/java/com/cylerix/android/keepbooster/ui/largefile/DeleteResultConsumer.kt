/*
 * Runs on the main thread with the path emitted by the delete pipeline. Unless the activity is
 * finishing or destroyed, it stores the path and status values on the activity, posts a delete
 * command, shows an interstitial ad and then closes the activity.
 */
package com.cylerix.android.keepbooster.ui.largefile

import com.android.pelrivik.ad.InnovaAdUtil
import com.cylerix.android.keepbooster.command.DeleteFileCommand
import com.pelrivik.android.base.EventBus

class DeleteResultConsumer<T>(private val activity: LargeFileVideoViewActivity) : rx.functions.Action1<String> {
    override fun call(deletePath: String) {
        if (!activity.isFinishingOrDestroyed) {
            activity.resultImagePath = deletePath
            activity.operationType = 1
            activity.savedStatus = 1
            // The command carries resultImagePath, which was just set to deletePath.
            EventBus.getInstance().post(DeleteFileCommand(activity.resultImagePath))
            InnovaAdUtil.showInterstitialAd(activity, "Trash_Restore_Delete_Click")
            activity.finish()
        }
    }
}
