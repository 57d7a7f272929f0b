/*
 * Click handler that turns NotificationUtils.enabled off and sets BatteryInfo.batteryLevel to 10.
 * It then shows the charge-end screen, with ReportFlags.enabled true only during the show call.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeEndActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.util.ReportFlags
import kotlin.jvm.internal.Lambda

/**
 * The Application given at construction is kept for the life of the handler and is passed to
 * NotifyChargeEndActivity.show.
 */
class NotiTestActivityInitListener36(val context: Application) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationUtils.enabled = false
        // This global value is not restored, so it stays 10 after the click.
        BatteryInfo.batteryLevel = 10
        ReportFlags.enabled = true
        NotifyChargeEndActivity.show(context)
        ReportFlags.enabled = false
    }
}
