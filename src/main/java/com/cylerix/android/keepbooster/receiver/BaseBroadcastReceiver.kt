/*
 * Schedules and cancels exact wake-up alarms that deliver an explicit broadcast to AlarmReceiver
 * carrying a given action string. Both methods build the same PendingIntent (request code 0,
 * AlarmReceiver as target, the action), so the action alone tells alarms apart and cancelAlarm
 * with an action matches the alarm set with that action. A null context falls back to the
 * application context from BaseApp. Scheduling runs inside a coroutine, so it completes some time
 * after setAlarmManager returns.
 */
package com.cylerix.android.keepbooster.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.CoroutineScopes
import com.pelrivik.android.base.utils.ErrorLogger
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import kotlinx.coroutines.launch

abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    /**
     * Cancels by rebuilding an equal PendingIntent; with FLAG_UPDATE_CURRENT getBroadcast creates
     * one if none exists, so cancelling an action that was never scheduled is harmless.
     */
    protected fun cancelAlarm(context: Context?, action: String) {
        try {
            val ctx = context ?: BaseApp.getInstance().context
            (ctx?.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .cancel(PendingIntent.getBroadcast(ctx, 0, Intent(ctx, AlarmReceiver::class.java).setAction(action),
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * triggerAtMillis is wall-clock epoch time because RTC_WAKEUP is used; setting the same action
     * again replaces the earlier alarm. Nothing is scheduled when PermissionsHelper.hasPermission
     * fails.
     */
    protected fun setAlarmManager(ct: Context?, triggerAtMillis: Long, action: String) {
        try {
            CoroutineScopes.getScope().launch {
                try {
                    val ctx = ct ?: BaseApp.getInstance().context
                    if (PermissionsHelper.hasPermission(ctx)) {
                        // Android-O 禁用隐式广播，这里使用显式 Intent.
                        val intent = Intent(ctx, AlarmReceiver::class.java)
                        intent.action = action
                        val pi = PendingIntent
                                .getBroadcast(ctx, 0, intent,
                                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        val am = ctx?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

                        // Below Android M there is no idle-exempt call; from M on
                        // setExactAndAllowWhileIdle lets the alarm fire during Doze.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            am?.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi)
                        } else {
                            am?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi)
                        }
                    }
                } catch (ex: Throwable) {
                    // Errors inside the coroutine are logged here; the outer catch only covers
                    // launching it.
                    ErrorLogger.log(Throwable("setAlarmManager err:" + L.getExceptionLog(ex)))
                }
            }
        } catch (e: Throwable) {
        }
    }
}
