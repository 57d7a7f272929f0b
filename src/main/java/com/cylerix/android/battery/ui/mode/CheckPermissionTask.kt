/*
 * Runnable that re-posts itself on the shared BaseApp handler every 1000 ms until the host
 * activity holds the alarm permission. Once the permission is held, it logs an event, finishes
 * that activity and starts ModeActivity with extra_from set to 1. It stops without acting once the
 * fragment has no context or activity, or the activity is finishing.
 */
package com.cylerix.android.battery.ui.mode

import android.content.Intent
import com.android.skyunion.statistics.EventStatistics
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PermissionsHelper

// Polls every second until the alarm permission is granted, then reopens the mode screen
class CheckPermissionTask(private val fragment: ModeChangeFragment) : Runnable{
    override fun run() {
        val activity = fragment.activity
        // removeCallbacks also drops any pending post of this task, so the poll chain ends here.
        if (fragment.context == null || activity == null || activity.isFinishing) {
            BaseApp.getHandler().removeCallbacks(this)
            return
        }
        if (!PermissionsHelper.hasAlarmPermission(activity)) {
            BaseApp.getHandler().postDelayed(this, 1000)
        } else {
            EventStatistics.onEventWithParam("Android12_AlarmPermission_Enabled", "ModeChange")
            BaseApp.getHandler().removeCallbacks(this)
            BaseApp.runOnUiThread {
                // The activity is read again because this block runs later on the UI thread and
                // the fragment may have detached by then.
                val activity = fragment.activity
                if (activity == null || activity.isFinishing) {
                } else {
                    activity.finish()
                    val intent  = Intent(activity, ModeActivity::class.java)
                    intent.putExtra("extra_from", 1)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
