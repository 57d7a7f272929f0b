/*
 * Logs the push-click event, then finishes the pending update through the listener's
 * AppUpdateManager.
 */
package com.cylerix.android.keepbooster.ui.setting

import com.android.skyunion.statistics.EventStatistics

class UpdateInstallPushClick(private val listener: AppUpdateInstallListener) : () -> Unit {

    override fun invoke() {
        EventStatistics.logEvent2("Sum_UpdateInstallPush_Click")
        listener.appUpdateManager.completeUpdate()
    }
}
