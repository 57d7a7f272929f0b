/*
 * Maps each ComponentTask callback to a battery action. Startup opens ModeActivity, shutdown opens
 * BatteryMain2Activity and foreground opens LossActivity. Incoming intents go to BatteryReceiver.
 * A session start cancels the charge notification, and a session end clears the dialog flag.
 * Background stores the battery capacity. Each launch passes in the caller's from value and adds
 * FLAG_ACTIVITY_NEW_TASK, and every launch failure is printed instead of thrown.
 */
package com.cylerix.android.battery.navigation

import android.content.Context
import android.content.Intent
import com.android.skyunion.component.stub.ComponentTask
import com.cylerix.android.battery.data.NotificationManager
import com.cylerix.android.battery.data.PhoneStatusManager
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.drawing.BatteryReceiver
import com.cylerix.android.battery.ui.BatteryMain2Activity
import com.cylerix.android.battery.ui.loss.LossActivity
import com.cylerix.android.battery.ui.mode.ModeActivity

open class BatteryNavigator : ComponentTask {

    override fun notifyStartup(context: Context, from: Int) {
        try {
            val intent = Intent(context, ModeActivity::class.java)
            // The opened screen reads the caller's from value under extra_new_from.
            intent.putExtra("extra_new_from", from)
            // Starting an activity from a context that is not an Activity needs NEW_TASK. Without
            // it startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleIntent(context: Context, intent: Intent) {
        // Hands the context and intent to BatteryReceiver.onBatteryChanged.
        BatteryReceiver.onBatteryChanged(context, intent)
    }

    override fun notifyShutdown(context: Context, from: Int) {
        try {
            val intent = Intent(context, BatteryMain2Activity::class.java)
            intent.putExtra("extra_new_from", from)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSessionStart() {
        // Cancels notification NOTI_CTRL_ID_CHARGE using the default application context.
        NotificationManager.clearBatteryNotificationBar()
    }

    override fun onSessionEnd() {
        try {
            // Clears the @Volatile dialog flag so that other threads see the new value.
            NotificationManager.isShowBatteryDialog = false
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun notifyForeground(context: Context, from: Int) {
        try {
            val intent = LossActivity.createIntent(context, from)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun notifyBackground(context: Context) {
        try {
            // Stores the capacity in shared state, where other code reads
            // PhoneStatusManager.totalCapacity.
            PhoneStatusManager.totalCapacity = BatteryModeHelper.getBatteryCapacity(context)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


}
