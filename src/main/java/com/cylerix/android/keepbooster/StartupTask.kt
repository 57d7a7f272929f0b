/*
 * Runs as a bolts continuation after an earlier task: it requests a push token, installs the
 * event-filter config, resets preference flags and detects a fresh install or upgrade by comparing
 * the stored version code with the current one. A stored code of 0 counts as a fresh install, and
 * every mismatch rewrites the stored code and raises new_install_or_upgrade_initial_use.
 */
package com.cylerix.android.keepbooster

import android.content.pm.PackageManager
import bolts.Continuation
import bolts.Task
import com.android.skyunion.statistics.EventFilterManager
import com.cylerix.android.keepbooster.push.PushManager
import com.cylerix.android.keepbooster.util.Analytics
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ChannelUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import app.device.info.AppUtils

class StartupTask(val application: BoosterApplication) : Continuation<Void, Any?> {

    /**
     * The preceding task's result is never read, and null is returned, so a following continuation
     * receives no value.
     */
    override fun then(task: Task<Void>): Any? {
        // init push
        PushManager.getInstance().requestToken()
        try {
            // A failure here is only printed, so the rest of the setup still runs.
            EventFilterManager.getInstance().setApi(ReportConfigProvider(application))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        PreferenceHelper.getInstance().putBoolean("is_first_battery_receive", true)
        //refresh alive report pending flag
        val successDay = PreferenceHelper.getInstance().getLong("alive_report_hour_success", 0L)
        val pendingDay = PreferenceHelper.getInstance().getLong("alive_report_hour_pending", 0L)
        // With either key absent (default 0) the pending value is written as 0.
        PreferenceHelper.getInstance().putLong("alive_report_hour_pending", successDay and pendingDay)

        val currentVersionCode = PreferenceHelper.getInstance().getLong("app_current_version_code", 0L)
        // On a new install or upgrade: a fresh install reports First_Install_Version
        try {
            // Example: stored 41 and current 42 is an upgrade that skips the first-install block
            // but still stores 42 and sets the flag; stored 0 enters that block.
            if (ChannelUtils.getVersionCode(application) != currentVersionCode) {
                if (currentVersionCode == 0L) {
                    val versionName = AppUtils.getVersionName(application)
                    val context = application
                    val packageManager: PackageManager = context.packageManager
                    try {
                        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                        // First_Install_Version is logged only when getHoursBetween from
                        // firstInstallTime to now is 1 or less; FIRST_START_APP is set afterwards
                        // whether that logging ran, was skipped or failed.
                        val differentHour = TimeUtils.getHoursBetween(packageInfo.firstInstallTime, System.currentTimeMillis())
                        //初次安装上报
                        if (differentHour <= 1) {
                            try {
                                Analytics.getInstance(BaseApp.getInstance().context)
                                        .logEvent("First_Install_Version", versionName)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    PreferenceHelper.getInstance().putBoolean("FIRST_START_APP", true)
                }
                //更新app当前版本号
                PreferenceHelper.getInstance()
                        .putLong("app_current_version_code", ChannelUtils.getVersionCode(application))
                PreferenceHelper.getInstance()
                        .putBoolean("new_install_or_upgrade_initial_use", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
