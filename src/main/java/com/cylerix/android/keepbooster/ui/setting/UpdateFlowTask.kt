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
        // The flow starts 3 s after a successful check.
        delay(3000)
        try {
            val localValue = listener.appUpdateManager
            val localValue2 = listener.activity

            val localValue3 = AppUpdateOptions.newBuilder(listener.requestCode)

            localValue3.setAllowAssetPackDeletion(true)
            // Only SendIntentException is caught, and it sets the shared flag. Other exceptions
            // propagate, but the finally block still dismisses the loading dialog.
            localValue.startUpdateFlowForResult(appUpdateInfo, localValue2, localValue3.build(), 1000086)
            EventStatistics.logSubBehavior("UpdatePopup_Show", "Style=0;Type=" + AboutActivity.getForceType(listener.activity))
        } catch (e: IntentSender.SendIntentException) {
            listener.updatedFlag.element = true
        } finally {
            AboutActivity.getLoadingDialog(listener.activity)?.dismissDialog()
        }
    }
}
