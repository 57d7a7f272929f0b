/*
 * Click handler that clears NotificationUtils.enabled and shows the charge test screen.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener20(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        // The sample level is written into the shared BatteryInfo first and stays there after the
        // click.
        BatteryInfo.batteryLevel = 60
        NotifyChargeActivity.show(context)
    }
}
