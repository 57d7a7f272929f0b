/*
 * Handles the app's alarm broadcasts. It dispatches on the intent action string to hourly
 * heartbeat reporting, network retries, the daily config refresh, battery-mode schedule
 * enforcement, the scheduled threat scan and junk clean, and VIP/ad status polling. Most branches
 * do their work, call the inherited cancelAlarm for their action and re-arm it with
 * setAlarmManager, so each alarm keeps itself alive. The battery branches share schedule values
 * stored in PreferenceHelper under the battery_timing_* keys. The companion's refreshConfig
 * repeats the config branch's work for callers outside an alarm.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.Context
import android.content.Intent
import androidx.constraintlayout.motion.widget.canWriteSettings
import g.b.a.strings.StringHelper
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.AliveEvent
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoJunkSchedule
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoSafeSchedule
import com.cylerix.android.keepbooster.util.AccelerateRecord
import com.cylerix.android.keepbooster.util.ConfigHelper
import com.cylerix.android.keepbooster.util.LanguageHelper
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.TaskRunner
import com.cylerix.android.keepbooster.util.UserDataSync
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.cylerix.android.keepbooster.util.ActiveReporter
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 1. 网络检查
 * 2. 后台配置到时间重新拉取
 * 3. 清理缓存任务：在设定的时间清理缓存
 */
public class AlarmReceiver : BaseBroadcastReceiver() {

    /**
     * Wraps syncUserLevel(true) as a Runnable so the vip_and_ad_switch branch can pass it to
     * TaskRunner.
     */
    object PreloadRunnable : Runnable {
        override fun run() {
            UserDataSync.syncUserLevel(true)
        }
    }
    /**
     * A type of 0 runs the once-a-day version check in onConfigTask, and 1 runs
     * LanguageHelper.checkUpdate. Any other value makes run throw NullPointerException, so only
     * the two shared instances below are used.
     */
    public class ConfigTask(private val type: Int) : Runnable {

        public override fun run() {
            when (type) {
                0 -> AlarmReceiver.onConfigTask()
                1 -> LanguageHelper.checkUpdate()
                else -> throw NullPointerException()
            }
        }

        /**
         * These two instances are shared and reused each time the tasks are scheduled, instead of
         * creating a new object per alarm.
         */
        companion object {
            val checkUpdate = ConfigTask(0)
            val multiLanguageStart = ConfigTask(1)
        }
    }

    companion object Companion {
        /**
         * When forceNetwork is true, both config syncs run at once on the caller's thread, and the
         * same flag passed to RefreshRunnable stops the later runnable from syncing a second time.
         * Each later step sits in its own try, so one failure does not stop the rest, and those
         * errors are dropped silently.
         */
        public fun refreshConfig(forceNetwork: kotlin.Boolean) {
            if (forceNetwork) {
                UserDataSync.syncConfig()
                UserDataSync.syncConfigByCountry()
            }
            // Within about 12 s of the last run only the forced sync above runs. The update check,
            // language refresh and config pulls are skipped.
            if (AccelerateRecord.isWithin12Seconds()) {
                return
            }
            // 检查更新
            try {
                TaskRunner.runWithRandomDelay(
                    AlarmReceiver.ConfigTask.checkUpdate,
                    "checkUpdate",
                    true
                )
            } catch (e2: Throwable) {
            }

            // 更新多语言文件
            try {
                TaskRunner.runWithRandomDelay(
                    AlarmReceiver.ConfigTask.multiLanguageStart,
                    "MulteLanguageConfigHelper.start",
                    true
                )
            } catch (e3: Throwable) {
            }

            // 拉取配置表
            try {
                // If getInstance returns null, the safe call skips this step without an error.
                ConfigHelper.getInstance()?.checkAndUpdate()
            } catch (th: Throwable) {
            }

            try {
                // Passes false as the last argument, where the update and language tasks above
                // pass true.
                TaskRunner.runWithRandomDelay(
                    RefreshRunnable(forceNetwork),
                    "requestConfig24",
                    false
                )
            } catch (e4: Throwable) {
            }
        }

        /**
         * When alreadySynced is true, run does nothing. When it is false, run performs both config
         * syncs. For example, refreshConfig(true) has already synced and so queues a no-op, while
         * the config alarm queues RefreshRunnable(false), which does sync. Errors are printed and
         * not rethrown.
         */
        class RefreshRunnable(private val alreadySynced: kotlin.Boolean) : Runnable {

            public override fun run() {
                try {
                    if (!alreadySynced) {
                        UserDataSync.syncConfig()
                        UserDataSync.syncConfigByCountry()
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }

        /**
         * Asks for the version only when the stored last_check_version_date differs from today's
         * formatted date. The request is subscribed on the io scheduler and its result or error is
         * delivered on the main thread. This method never writes the date key itself.
         */
        private fun onConfigTask() {
            try {
                if (
                    PreferenceHelper.getInstance()
                        .getString("last_check_version_date", "") != TimeUtils.formatDate(
                        System.currentTimeMillis()
                    )
                ) {

                    KeepBoosterApi
                        .getInstance()
                        .getVersion()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            VersionCheckConsumer(),
                            ErrorMessageConsumer(),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    /**
     * A null intent or an unknown action matches no branch, so nothing runs and no alarm is
     * re-armed.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "heartbeat" -> {
                ActiveReporter.reportDailyActive()
                try {
                    UserDataSync.syncUserLevel(false)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

                try {
                    // A null user model skips only the alive report. The retention report below
                    // still runs.
                    UserManager.getUserModel()?.let { userModel ->
                        val regTime = userModel.register_time
                        val now = System.currentTimeMillis()
                        // Allows a registration time up to 1 s in the future. For example, now+500
                        // ms passes, but now+2000 ms is skipped.
                        if (regTime <= now || regTime - now <= 1000) {
                            // The alive report is sent only during the first 24 hours after
                            // registration.
                            if (regTime + 24L * 60 * 60 * 1000 > System.currentTimeMillis()) {
                                val keyBits =
                                    PreferenceHelper.getInstance().getLong("alive_report_hour_pending", 0L)
                                // The count of whole hours since registration, from 0 to 23 here.
                                // For example, 5 h 30 min gives 5, and a registration time up to 1
                                // s ahead gives 0 because integer division truncates toward zero.
                                val hour =
                                    ((System.currentTimeMillis() - regTime) / (60L * 60 * 1000)).toInt()
                                // Bit number hour of alive_report_hour_pending marks an hour to
                                // skip. For hour 5 the mask is 32, so the event is sent only when
                                // that bit is clear. This code reads the key but never sets bits
                                // in it.
                                if (keyBits and (1L shl hour) <= 0L) {
                                    EventReporter.reportEvent(
                                        AliveEvent(
                                            hour
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // This shares the try with the alive report, so an exception there also skips
                    // the retention report.
                    BoosterApplication.reportLiveRetention(
                        BaseApp.getInstance().context
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

                // Clears the pending heartbeat before arming the next one an hour ahead, which
                // keeps the heartbeat repeating every hour.
                cancelAlarm(context, "heartbeat")
                setAlarmManager(
                    context, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1),
                    "heartbeat"
                )
            }
            "register_retry" -> {
                // Does not re-arm itself. Instead it arms a retry_net alarm one minute later.
                cancelAlarm(context, "register_retry")
                setAlarmManager(
                    context, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1),
                    "retry_net"
                )
            }
            "retry_net" -> {
                // A one-shot alarm. It cancels itself and is not re-armed here.
                cancelAlarm(context, "retry_net")
                UserDataSync.verifyPendingVipPay()
                UserDataSync.uploadWifiInfo(null, true)
            }
            "config" -> {
                // Stores the current time first. The value is overwritten further down with the
                // time the next config alarm is due.
                TimeUtils.saveLastTime(System.currentTimeMillis())
                // Within about 12 s of the last run the config work is skipped, but the 24-hour
                // alarm is still re-armed.
                if (!AccelerateRecord.isWithin12Seconds()) {
                    try {
                        TaskRunner.runWithRandomDelay(
                            AlarmReceiver.ConfigTask.checkUpdate,
                            "checkUpdate",
                            true
                        )
                    } catch (e2: Throwable) {
                    }

                    try {
                        TaskRunner.runWithRandomDelay(
                            AlarmReceiver.ConfigTask.multiLanguageStart,
                            "MulteLanguageConfigHelper.start",
                            true
                        )
                    } catch (e3: Throwable) {
                    }

                    try {
                        ConfigHelper.getInstance()?.checkAndUpdate()
                    } catch (th: Throwable) {
                    }

                    try {
                        TaskRunner.runWithRandomDelay(
                            AlarmReceiver.Companion.RefreshRunnable(false),
                            "requestConfig24",
                            false
                        )
                    } catch (e4: Throwable) {
                    }
                }
                // Re-armed 24 hours ahead even when the work above was skipped. The stored time
                // and the alarm time come from separate clock reads, so they can differ by a few
                // milliseconds.
                cancelAlarm(context, "config")
                val delay = TimeUnit.HOURS.toMillis(24)
                TimeUtils.saveLastTime(
                    System.currentTimeMillis() + delay,
                )
                setAlarmManager(
                    context, System.currentTimeMillis() + delay,
                    "config",
                )
            }
            "battery_timing" -> {
                // A value of -1 means no battery schedule is set. In that case only the 10-minute
                // re-arm below runs.
                val startHour = PreferenceHelper.getInstance()
                    .getInt("battery_timing_start_hour", -1)
                if (startHour != -1) {
                    // Without write-settings permission no mode is applied, but the poll is still
                    // re-armed. A null context falls back to the application context.
                    if (canWriteSettings((context ?: BaseApp.getInstance().context))) {
                        val endHour =
                            PreferenceHelper.getInstance()
                                .getInt(
                                    "battery_timing_end_hour",
                                    0,
                                )
                        val startMin =
                            PreferenceHelper.getInstance()
                                .getInt("battery_timing_start_minute", 0)
                        val endMin =
                            PreferenceHelper.getInstance()
                                .getInt("battery_timing_end_minute", 0)
                        val batteryMode = PreferenceHelper.getInstance().getInt("battery_mode", 0)
                        val timingMode = PreferenceHelper.getInstance().getInt("battery_timing_mode", 0)
                        val recoveryMode =
                            PreferenceHelper.getInstance().getInt("battery_timing_recovery_mode", 0)

                        // The hour and minute fields are set on today's date, so start and end are
                        // both times of the current day.
                        val instance = Calendar.getInstance()
                        val now = instance.timeInMillis
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        sdf.format(Date(now))
                        instance.set(Calendar.HOUR_OF_DAY, startHour)
                        instance.set(Calendar.MINUTE, startMin)
                        instance.set(Calendar.SECOND, 0)
                        instance.set(Calendar.MILLISECOND, 0)
                        val start = instance.timeInMillis

                        sdf.format(Date(start))
                        instance.set(Calendar.HOUR_OF_DAY, endHour)
                        instance.set(Calendar.MINUTE, endMin)
                        instance.set(Calendar.SECOND, 0)
                        instance.set(Calendar.MILLISECOND, 0)
                        val end = instance.timeInMillis
                        sdf.format(Date(end))

                        // When start equals end, there is no window, so the timing mode is
                        // enforced at every poll.
                        if (start == end) {
                            if (batteryMode != timingMode) {
                                val baseApp = BaseApp.getInstance()
                                BatteryModeHelper.applyMode(
                                    timingMode,
                                    baseApp.context
                                )
                            }
                        } else if (start < end) {
                            // This is a same-day window. For example, with 08:00–22:00, a poll at
                            // 23:00 falls outside it and applies recovery mode, while one at 12:00
                            // applies timing mode. A time exactly on either boundary counts as
                            // inside.
                            if (start > now || end < now) {
                                if (batteryMode != recoveryMode) {
                                    val baseApp = BaseApp.getInstance()
                                    BatteryModeHelper.applyMode(
                                        recoveryMode,
                                        baseApp.context
                                    )
                                }
                            } else if (batteryMode != timingMode) {
                                val baseApp = BaseApp.getInstance()
                                BatteryModeHelper.applyMode(
                                    timingMode,
                                    baseApp.context
                                )
                            }
                        } else if (end < start) {
                            // This window crosses midnight. For example, with 22:00–07:00, a poll
                            // at 23:00 or 06:00 applies timing mode and one at 12:00 applies
                            // recovery mode. A time exactly at start or end falls to recovery.
                            if (end > now || start < now) {
                                if (batteryMode != timingMode) {
                                    val baseApp = BaseApp.getInstance()
                                    BatteryModeHelper.applyMode(
                                        timingMode,
                                        baseApp.context
                                    )
                                }
                            } else if (batteryMode != recoveryMode) {
                                val baseApp = BaseApp.getInstance()
                                BatteryModeHelper.applyMode(
                                    recoveryMode,
                                    baseApp.context
                                )
                            }
                        }
                    }
                }
                // The schedule is polled every 10 minutes, whether or not a schedule exists or
                // permission is granted.
                cancelAlarm(context, "battery_timing")
                setAlarmManager(
                    context, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10),
                    "battery_timing"
                )
            }
            "battery_timing_inner" -> {
                // Fires at the schedule's start time and switches to the timing mode if the stored
                // battery_mode differs.
                val startHour = PreferenceHelper.getInstance()
                    .getInt("battery_timing_start_hour", -1)
                if (startHour != -1) {
                    if (canWriteSettings(context ?: BaseApp.getInstance().context)) {
                        val timingMode =
                            PreferenceHelper.getInstance()
                                .getInt("battery_timing_mode", 0)
                        val currentMode = PreferenceHelper.getInstance().getInt("battery_mode", 0)
                        if (currentMode != timingMode) {
                            val baseApp = BaseApp.getInstance()
                            BatteryModeHelper.applyMode(
                                timingMode,
                                baseApp.context
                            )
                        }
                    }
                }
                cancelAlarm(context, "battery_timing_inner")
                // Re-arms for the next occurrence of the start time, reading the stored start hour
                // and minute again.
                scheduleDailyAlarm(
                    PreferenceHelper.getInstance()
                        .getInt("battery_timing_start_hour", -1),
                    PreferenceHelper.getInstance()
                        .getInt("battery_timing_start_minute", 0), "battery_timing_inner", context,
                    true
                )
            }
            "battery_timing_recovery" -> {
                // Fires at the schedule's end time and restores the recovery mode if the stored
                // battery_mode differs.
                if (PreferenceHelper.getInstance()
                        .getInt("battery_timing_start_hour", -1) != -1) {
                    if (canWriteSettings(context ?: BaseApp.getInstance().context)) {
                        val recoveryMode =
                            PreferenceHelper.getInstance()
                                .getInt("battery_timing_recovery_mode", 0)
                        val currentMode = PreferenceHelper.getInstance().getInt("battery_mode", 0)
                        if (currentMode != recoveryMode) {
                            val baseApp = BaseApp.getInstance()
                            BatteryModeHelper.applyMode(
                                recoveryMode,
                                baseApp.context
                            )
                        }
                    }
                }
                cancelAlarm(context, "battery_timing_recovery")
                // Re-arms for the next end time. The end hour defaults to 0, not -1.
                scheduleDailyAlarm(
                    PreferenceHelper.getInstance()
                        .getInt("battery_timing_end_hour", 0),
                    PreferenceHelper.getInstance()
                        .getInt("battery_timing_end_minute", 0), "battery_timing_recovery", context,
                    true
                )
            }
            "auto_safe" -> {
                // When a cached VIP state exists and isThrottledWall5s is true, the stored flag is
                // reused. Otherwise it is recomputed from member level > 0, with a null user model
                // counting as false, and passed to setFlagAndRead.
                val isWhite =
                    if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) StringHelper.readFlag() else StringHelper.setFlagAndRead(
                        UserManager.getUserModel().let { model -> model != null && model.memberlevel > 0 }
                    )
                // Scans only when that flag and the user's auto_safe preference are both true.
                if (isWhite && PreferenceHelper.getInstance().getBoolean("auto_safe", false)) {
                    PermissionUtils.scanThreats(context ?: BaseApp.getInstance().context, true, null, 4)
                }
                // AutoSafeSchedule re-arms the next run whether or not a scan happened.
                cancelAlarm(context, "auto_safe")
                AutoSafeSchedule.scheduleAlarm(context)
            }
            "auto_junk_file" -> {
                // Uses the same flag logic as the auto_safe branch.
                val isWhite =
                    if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) StringHelper.readFlag() else StringHelper.setFlagAndRead(
                        UserManager.getUserModel().let { model -> model != null && model.memberlevel > 0 }
                    )
                // Also needs storage permission and the auto_junk_file preference before scanning.
                if (isWhite && PermissionHelper.hasStoragePermission() && PreferenceHelper.getInstance().getBoolean("auto_junk_file", false)) {
                    try {
                        // A failure to report the event is printed and does not stop the scan.
                        EventStatistics.reportEventName("auto_clean")
                    } catch (e6: Exception) {
                        e6.printStackTrace()
                    }

                    // JunkCleanCallback receives the scan's results.
                    TrashCleanManager.getInstance().requestScan(JunkCleanCallback(), null)
                }
                cancelAlarm(context, "auto_junk_file")
                // AutoJunkSchedule re-arms the next run regardless of the checks above.
                AutoJunkSchedule.scheduleAlarm(context)
            }
            "vip_and_ad_switch" -> {
                // Queues a user-level sync before the flag below is read.
                TaskRunner.runWithRandomDelay(
                    AlarmReceiver.PreloadRunnable,
                    "getUserLevel",
                    true
                )
                cancelAlarm(context, "vip_and_ad_switch")
                val isWhite =
                    if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) StringHelper.readFlag() else StringHelper.setFlagAndRead(
                        UserManager.getUserModel().let { model -> model != null && model.memberlevel > 0 }
                    )
                // Only non-members re-arm, every 5 minutes, while the next fire time stays within
                // 30 minutes of ad_switch_net_start_time. For example, with start T and now at
                // T+20 min, the next fire is T+25 and re-arms; at T+26 min it would be T+31, so
                // polling stops. A missing key (-1) makes the gap huge, so no re-arm.
                if (!isWhite) {
                    val netAlarmTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5)
                    val lastTime =
                        PreferenceHelper.getInstance()
                            .getLong("ad_switch_net_start_time", -1L)
                    if (netAlarmTime - lastTime < TimeUnit.MINUTES.toMillis(30)) {
                        setAlarmManager(context, netAlarmTime, "vip_and_ad_switch")
                    }
                }
            }
        }
    }

    /**
     * Sets hour and minute on today's date, then moves forward whole days until the time is not in
     * the past. For example, 07:30 asked for at 09:00 gives tomorrow at 07:30. A time equal to now
     * is kept because the loop compares with a strict less-than.
     */
    private fun scheduleDailyAlarm(hour: Int, minute: Int, action: String, context: Context?, repeatDaily: kotlin.Boolean) {
        val calendar = Calendar.getInstance()
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val calendarTargetTimeMillis = calendar.timeInMillis
        val nowCalendar = Calendar.getInstance()
        val nowMillis = nowCalendar.timeInMillis
        // the time has already passed, so move forward a day at a time until it is ahead
        while (calendar.timeInMillis < nowMillis) {
            // Adding DAY_OF_YEAR keeps the same wall-clock hour and minute on the next day.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        val alarmTimeMillis = calendar.timeInMillis
        setAlarmManager(context, alarmTimeMillis, action)
    }
}
