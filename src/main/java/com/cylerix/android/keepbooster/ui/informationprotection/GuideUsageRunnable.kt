/*
 * Posted 500 ms after the notification-listener settings opens: starts the usage guide with
 * argument 0, then starts the enable activity's permission polling.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity

class GuideUsageRunnable internal constructor(
    private val activity: InformationProtectionEnableActivity
) : Runnable {

    override fun run() {
        GuideUsageActivity.startGuide(activity, 0)
        InformationProtectionEnableActivity.startPermissionPolling(activity)
    }
}
