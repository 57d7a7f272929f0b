/*
 * Starts the Play in-app update flow 3 seconds after run is called, using the manager, activity
 * and update type held by the AppUpdateSuccessListener. If the flow cannot be launched, the shared
 * flag is set. Either way, the loading dialog is dismissed in the finally block.
 */
package com.cylerix.android.keepbooster.ui.setting

import android.content.IntentSender
import com.android.skyunion.statistics.EventStatistics
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlinx.coroutines.delay

class UpdateFlowTask(
    private val listener: AppUpdateSuccessListener<*>,
    private val appUpdateInfo: AppUpdateInfo
) {

    suspend fun run() {
        delay(3000)
        try {
            val appUpdateManager = listener.appUpdateManager
            val activity = listener.activity

            val optionsBuilder = AppUpdateOptions.newBuilder(listener.requestCode)

            optionsBuilder.setAllowAssetPackDeletion(true)
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, optionsBuilder.build(), 1000086)
            // Logged only when the flow started without throwing.
            EventStatistics.logSubBehavior("UpdatePopup_Show", "Style=0;Type=" + AboutActivity.getForceType(listener.activity))
        } catch (e: IntentSender.SendIntentException) {
            listener.updatedFlag.element = true
        } finally {
            AboutActivity.getLoadingDialog(listener.activity)?.dismissDialog()
        }
    }
}
