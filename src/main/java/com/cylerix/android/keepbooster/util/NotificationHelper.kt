/*
 * A singleton that posts, cancels and checks notifications, and attaches a throttled device run
 * report to the recommendation notification. showRecommendNotification applies permission,
 * one-time and device-state gates, calls checkAndReportRunEvent, and then posts notification 1101
 * on a high-importance channel. The report path shares three in-memory fields (isUpdatingRunEvent,
 * runEventFailed, lastRunEventTime) with three preference values (last success time, last failure
 * time, failure count). sendRunEvent's callbacks update that state on the main thread, and the
 * next check reads it to choose a daily, 12-hour or back-off retry. canShowNotification and
 * isNotificationActive let callers avoid reposting an id that is still shown.
 */
package com.cylerix.android.keepbooster.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.service.notification.StatusBarNotification
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.pelrivik.android.base.BaseApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.android.skyunion.statistics.EventStatistics
import com.ralrobex.tool.MCLA
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.ErrorLogger
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.math.pow

/**
 * 管理所有的通知
 */
public object NotificationHelper {
    /**
     * Holds the last text given to setRomAlertContent, where "0G" and "0M" are stored as empty.
     */
    private var romAlertContent: kotlin.String

    /**
     * Set to true just before a report is attempted and cleared only by a successful getStatus
     * reply. While it is true, checkAndReportRunEvent takes its retry branch instead of the hourly
     * path. It is volatile so the main-thread callback's write is seen by whichever thread runs
     * the check.
     */
    @Volatile
    var isUpdatingRunEvent: Boolean

    /**
     * In-memory time of the last sendRunEvent call that had a user id. Because it starts at 0, the
     * first hourly check after process start always passes.
     */
    @Volatile
    private var lastRunEventTime: Long

    /**
     * Set to true after a failed getStatus and false after a successful one. The retry branch
     * applies exponential back-off only while it is set.
     */
    var runEventFailed: Boolean

    init {
        isUpdatingRunEvent = false
        romAlertContent = ""
        runEventFailed = false
        lastRunEventTime = 0L
    }

    /**
     * 取消指定 id 的通知
     *
     * @param id 通知ID
     * @param context BaseApplication 中的Context（ApplicationContext)
     */
    @kotlin.jvm.JvmOverloads
    public fun cancelNotification(id: Int, context: Context? = BaseApp.getInstance().getContext()) {
        // Cancels through the system manager when a context exists, then passes the same id to
        // MCLA. Any exception is printed and swallowed, so callers never see a failure.
        try {
            var compatManager = context?.let { NotificationManagerCompat.from(it) }
            compatManager?.cancel(id)
            MCLA.notificationId = id
            MCLA.cancelNotification(id)
        } catch (throwable: kotlin.Throwable) {
            throwable.printStackTrace()
        }

    }

    /**
     * Matches by notification id among the app's currently active notifications. Every error path
     * returns false.
     */
    public fun isNotificationActive(id: Int, group: Int? = null, count: Int? = null, extType: Int? = null, extCount: Int? = null): Boolean {
        try {
            var notificationManager: NotificationManager?
            val context = BaseApp.getInstance().getContext()
            notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // activeNotifications needs API 23, so older systems always report false.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                return false
            }
            var activeNotifications: Array<StatusBarNotification>? = null
            try {
                if (notificationManager != null) {
                    activeNotifications = notificationManager.activeNotifications
                }
            } catch (throwable: kotlin.Throwable) {
                throwable.printStackTrace()
            }

            // A null manager or a failed query both leave this null, which counts as not active.
            if (activeNotifications == null) {
                return false
            }
            var isActive = false
            try {
                for (notification in activeNotifications) {
                    if (notification.id == id) {
                        isActive = true
                    }
                }
            } catch (throwable: kotlin.Throwable) {
                throwable.printStackTrace()
            }

            return isActive
        } catch (throwable: kotlin.Throwable) {
            throwable.printStackTrace()
        }

        return false
    }

    /**
     * Decides whether to send the device run report. If a report is still outstanding, it stops
     * after 8 failures on the day of the last failure, retries once the back-off has elapsed, or
     * resends when the last success was on an earlier calendar day. Otherwise it waits at least an
     * hour since the last attempt, then sends only if 12 hours have passed since the last success.
     */
    private fun checkAndReportRunEvent() {
        Log.e("runEvent", "触发runEvent上报  isUpdatingRunEvent =" + isUpdatingRunEvent)
        if (isUpdatingRunEvent) {
            var lastUpdateTime = PreferenceHelper.getInstance().getLong("last_update_device_run_time1", 0L)
            val lastUpdateFailTime = PreferenceHelper.getInstance().getLong("last_update_device_run_fail_time1", 0L)
            var currentTime = System.currentTimeMillis()
            val lastUpdateFailCount = PreferenceHelper.getInstance().getInt("last_update_device_run_fail_cout1", 0)
            // Gives up for the day once the stored failure count reaches 8 and the last failure
            // fell on today's date. Here a missing count defaults to 0.
            if (TimeUtils.formatDay(currentTime) == TimeUtils.formatDay(lastUpdateFailTime) && lastUpdateFailCount >= 8) {
                Log.e("runEvent", "今天上报失败已到达限制 8次 不再上报  上次上报成功时间:${TimeUtils.formatDateTime(lastUpdateTime)}" + "  当前时间:${TimeUtils.formatDateTime(currentTime)}")
                return
            } else if (runEventFailed && currentTime - lastUpdateFailTime >= 1000 * 60 * 2 * 2.0.pow(lastUpdateFailCount.toDouble())) {
                Log.e("runEvent", "上次上报失败，且超过2N次方分钟就可以重新上报 上次上报成功时间:${TimeUtils.formatDateTime(lastUpdateTime)}" + "  当前时间:${TimeUtils.formatDateTime(currentTime)}")
                sendRunEvent()
            } else if (run {
                var calendar = Calendar.getInstance()
                calendar.setTimeInMillis(currentTime)
                val date = calendar.getTime()
                var today = SimpleDateFormat("yyyy-MM-dd").format(date)

                calendar = Calendar.getInstance()
                calendar.setTimeInMillis(lastUpdateTime)
                today != SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime())
            }) {
                isUpdatingRunEvent = true
                sendRunEvent()
            } else {
                // Reached on the same day with no back-off due: a report may still be in flight,
                // so nothing is sent.
                Log.e("runEvent", "当前runevent接口正在上报中, 避免同时多次上报，拒绝接口调用  上次上报成功时间:${TimeUtils.formatDateTime(lastUpdateTime)}" + "  当前时间:${TimeUtils.formatDateTime(currentTime)}")
            }
        } else {
            // Hourly gate on the in-memory attempt time: 60*60*1000 = 3600000 ms.
            if (System.currentTimeMillis() - lastRunEventTime > 60 * 60 * 1000) {
                Log.e("runEvent", "正常上报 修改状态值前 isUpdatingRunEvent =" + isUpdatingRunEvent)
                // The flag is raised before the limit and 12-hour checks and stays raised when
                // either returns without sending. As a result, later calls go through the retry
                // branch above.
                isUpdatingRunEvent = true
                Log.e("runEvent", "正常上报  修改状态值后 isUpdatingRunEvent =" + isUpdatingRunEvent)

                var lastUpdateTime = PreferenceHelper.getInstance().getLong("last_update_device_run_time1", 0L)
                var currentTime = System.currentTimeMillis()

                val lastUpdateFailTime = PreferenceHelper.getInstance().getLong("last_update_device_run_fail_time1", 0L)
                // A missing count defaults to 1 here, unlike the retry branch. Either default is
                // below 8, so only a stored count of 8 or more on the failure's day stops the
                // report.
                val lastUpdateFailCount = PreferenceHelper.getInstance().getInt("last_update_device_run_fail_cout1", 1)
                if (run {
                    var calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(currentTime)
                    val date = calendar.getTime()
                    var today = SimpleDateFormat("yyyy-MM-dd").format(date)
                    calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(lastUpdateFailTime)
                    today == SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime())
                } && lastUpdateFailCount >= 8) {
                    Log.e("runEvent", "今天上报失败已到达限制 8次 不再上报")
                    return
                }

                // 12*60*60*1000 = 43200000 ms, which still fits in an Int.
                if (currentTime - lastUpdateTime >= 12 * 60 * 60 * 1000) { // 大于 12小时
                    Log.e("runEvent", "断距离上次上报成功是已过12个小时，重新上报")
                    sendRunEvent()
                }
            }
        }

    }

    /**
     * Sends getStatus on the io scheduler and handles the reply on the main thread. With an empty
     * user id it returns before changing any state, leaving isUpdatingRunEvent as the caller set
     * it.
     */
    private fun sendRunEvent() {
        var uid = UserManager.getSnid()
        if (uid.length == 0) {
            return;
        } else {
            // Recorded before the request, so the hourly gate counts from the attempt, not from
            // its result.
            lastRunEventTime = System.currentTimeMillis()
        }
        KeepBoosterApi.getInstance().getStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer<ResponseModel<Any>> {
                    // The response body is not inspected; any emitted value counts as success.
                    // Both flags clear and the failure time becomes 0, so the same-day limit check
                    // no longer matches. The stored failure count is left as it is.
                    isUpdatingRunEvent = false
                    runEventFailed = false
                    PreferenceHelper.getInstance().putLong("last_update_device_run_time1", System.currentTimeMillis())
                    PreferenceHelper.getInstance().putLong("last_update_device_run_fail_time1", 0L)
                    Log.e("runEvent", "调用run接口上报成功回调  isUpdatingRunEvent=" + isUpdatingRunEvent)
                },
                        Consumer<Throwable> {
                            // On failure the current time and an incremented count are stored and
                            // runEventFailed is set. isUpdatingRunEvent stays true, so the next
                            // check takes the back-off branch.
                            Log.e("runEvent", "调用run接口上报失败回调  isUpdatingRunEvent=" + isUpdatingRunEvent)
                            PreferenceHelper.getInstance().putLong("last_update_device_run_fail_time1", System.currentTimeMillis())
                            var lastUpdateFailCount = PreferenceHelper.getInstance().getInt("last_update_device_run_fail_cout1", 0)
                            lastUpdateFailCount++
                            PreferenceHelper.getInstance().putInt("last_update_device_run_fail_cout1", lastUpdateFailCount)
                            runEventFailed = true
                            it.message
                        },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
    }

    /**
     * 判断是否允许发送通知
     *
     * @return true 为允许
     */
    public fun hasNotificationPermission(): Boolean {
        return PermissionsHelper.isNotificationEnabled(BaseApp.getInstance().getContext())
    }

    /**
     * 创建通知构造器
     * 1. NotificationManagerCompat.from
     * 2. 创建 NotificationChannel （Android 8.0后）
     *  Android 8.0引入THE notification Channel。只要应用程序定位的是Android 8.0，System就会要求必须要设置 Channel。
     * 3. NotificationCompat.Builder()
     */
    public fun createNotificationBuilder(context: Context, remoteViews: RemoteViews?): NotificationCompat.Builder {
        var context = context
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Channels exist only from API 26 on. Re-creating an existing channel id does not add a
        // second channel, so repeated calls keep a single channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.notification_channel_name)
            val channelDescription = context.getString(R.string.notification_channel_description)
            val channel = NotificationChannel("channel_id_global_low", channelName, android.app.NotificationManager.IMPORTANCE_DEFAULT)
            channel.setDescription(channelDescription)
            // A null channel sound keeps notifications on this channel silent on API 26+ whatever
            // the builder later sets.
            channel.setSound(null, null)
            channel.setShowBadge(true)
            notificationManagerCompat.createNotificationChannel(channel)
        }
        // The same channel id is also passed on older versions, where the builder ignores it.
        val mNotificationBuilder = NotificationCompat.Builder(context, "channel_id_global_low")
        mNotificationBuilder.setContent(remoteViews)
        mNotificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        return mNotificationBuilder
    }

    /**
     * 是否可以展示通知，间隔60分钟
     */
    public fun canShowNotification(integer: Int?): Boolean {
        val time: Long
        // From API 23 the answer is simply whether the id is not currently shown, so a null id
        // always allows showing. Older versions instead apply a 60-minute interval from the time
        // stored under "notification_event_up" plus the id, with no suffix when the id is null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val isNotificationActive = if (integer != null) isNotificationActive(integer) else false
            return !isNotificationActive
        } else {
            time = PreferenceHelper.getInstance().getLong("notification_event_up" + (integer?.let { it } ?: ""), -1L)
            // A missing time (-1) allows showing. Otherwise whole minutes are compared: 59.9
            // minutes truncates to 59 and is refused, while 60 is allowed.
            val isInterval = time == -1L || ((System.currentTimeMillis() - time) / (1000 * 60)).toInt() >= 60
            return isInterval
        }
    }

    /**
     * Posts the more-features recommendation as notification 1101 and returns true only when it
     * was posted. Any exception along the way ends in false.
     */
    public fun showRecommendNotification(): kotlin.Boolean {
        try {
            val hasNotificationPermission = NotificationHelper.hasNotificationPermission()
            if (!hasNotificationPermission) {
                return false
            }
            // When ReportFlags.enabled is set, the one-time, crash, setting and screen checks are
            // all skipped, and so is the run report.
            if (!ReportFlags.enabled) {
                if (PreferenceHelper.getInstance().getBoolean("is_show_only_Recommend_noti2", false)) {
                    return false
                }
                // The shown-once flag is written before the remaining checks, so a call that then
                // fails on crash, setting or screen state still uses up the single chance.
                PreferenceHelper.getInstance().putBoolean("is_show_only_Recommend_noti2", true)
                val hasRemoteServiceCrash = PreferenceHelper.getInstance().getBoolean("has_remote_service_crash", false)
                if (hasRemoteServiceCrash) {
                    return false
                }

                if (PreferenceHelper.getInstance().getBoolean("SHOW_NEW_FUNCTION_NOTIFICATION", true).not()) {
                    return false
                }

                // Needs the app in the background, screen on, and at least 3 s since screen-on.
                if (!(BaseApplication.isBackground && ScreenOnReceiver.screenOn && System.currentTimeMillis() - ScreenOnReceiver.screenOnTime >= 3000)) {
                    return false
                }

                // The run report is attempted only on calls that passed every gate above.
                checkAndReportRunEvent()
            }
            val context = BaseApp.getInstance().getContext()
            val title = context.getString(R.string.Push_V3_MoreFeature_txt)
            var bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.setBigContentTitle(title)
            // The cast throws if the drawable is not a BitmapDrawable, and !! throws on null. Both
            // cases land in the outer catch and return false.
            var bitmapDrawable = ContextCompat.getDrawable(context, R.drawable.icon_top_1) as BitmapDrawable?
            bigPictureStyle.bigPicture(bitmapDrawable!!.bitmap)
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("intent_param_mode", 37)
            intent.putExtra("intent_param_from", 3)
            intent.putExtra("extra_notification_type", 6011)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code is a random value from 0 to 999. With FLAG_UPDATE_CURRENT, a
            // repeated code only refreshes the extras. From API 31 a mutability flag must be
            // given.
            val pendingIntent = PendingIntent.getActivity(context, (Math.random() * 1000).toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // Any earlier copy of 1101 is removed before the new one is posted under the same id.
            notificationManagerCompat.cancel(1101)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A separate high-importance channel, unlike the default-importance channel used
                // by createNotificationBuilder.
                val channel = NotificationChannel("global_channel2", "global_channel", NotificationManager.IMPORTANCE_HIGH)
                channel.setDescription(context.getString(R.string.notification_channel_description))
                notificationManagerCompat.createNotificationChannel(channel)
            }
            val builder = NotificationCompat.Builder(context, "global_channel2")
            bitmapDrawable = ContextCompat.getDrawable(context, R.drawable.logo) as BitmapDrawable?
            builder.setLargeIcon(bitmapDrawable!!.bitmap)
            builder.setSmallIcon(R.drawable.logoicon)
            builder.setContentTitle(title)
            builder.setStyle(bigPictureStyle)
            builder.setSound(null)
            builder.setAutoCancel(true)
            // DEFAULT_ALL: sound, vibration and lights.
            builder.setDefaults(Notification.DEFAULT_ALL)
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent)
            }
            try {
                val notification = builder.build()
                // OR keeps the flags the builder already set and adds auto-cancel.
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                // The badge count is applied to the built notification before it is posted.
                NotificationPoster.setBadgeCount(1, context, notification)
                notificationManagerCompat.notify(1101, notification)
                NotifyTracker.reportPushShow("More")
            } catch (err: Throwable) {
                EventStatistics.onEvent("Sum_Push_Fail", "More")
                val message = "onPush 探索推荐  err1:${err} "
                ErrorLogger.log(6, "BoosterApplication", "toShowRecommendNotification1:" + L.getExceptionLog(err))
                err.printStackTrace()
                return false;
            }
        } catch (err: Throwable) {
            val message = "onPush 探索推荐  err2:${err} "
            ErrorLogger.log(6, "BoosterApplication", "toShowRecommendNotification2:" + L.getExceptionLog(err))
            err.printStackTrace()
            return false;
        }
        return true;
    }

    /**
     * Maps "0G" and "0M" to empty text and stores any other value unchanged. It then logs a
     * notification event, ignoring any exception from the statistics call.
     */
    public fun setRomAlertContent(romAlertContent: String, integer: Int?) {
        if (romAlertContent == "0G" || "0M" == romAlertContent) {
            this.romAlertContent = ""
        } else {
            this.romAlertContent = romAlertContent
        }
        integer?.toInt()
        try {
            EventStatistics.logEvent("notification")
        } catch (throwable: Throwable) {
        }

    }
}
