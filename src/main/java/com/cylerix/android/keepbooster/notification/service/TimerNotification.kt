/*
 * Posts a custom usage notification with id 1103, chooses the text for push notifications and caps
 * how often the usage notification appears per day. A process-wide instance, reached through
 * getInstance or getOrCreateInstance, holds showDay and showCount. These are mirrored in
 * preferences under TIMER_NOTI_SHOW_DATE and TIMER_NOTI_SHOW_COUNT, so the quota survives
 * restarts. Callers check canShowToday(); postUsageNotification then builds and posts the
 * RemoteViews and raises the count. getPushText keeps its own per-type preference keys to rotate
 * among text variants, while launchResultActivity and buildSplashIntents map type codes to
 * activities and notification ids.
 */
package com.cylerix.android.keepbooster.notification.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import androidx.constraintlayout.motion.widget.getActiveDayTime
import androidx.constraintlayout.motion.widget.getLastKabasijiUseTime
import androidx.constraintlayout.motion.widget.highlightText
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.ui.NotificationPopupActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyScanOverActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.ReportFlags
import com.cylerix.android.keepbooster.util.getAppLabel
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.utils.BitmapUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

class TimerNotification {
    // 定时器通知 // 限制10次 每天
    private var showDay = 0
    /**
     * Daily counter for postUsageNotification; canShowToday() allows a post while it is below 10,
     * and only the day of month in showDay decides when it resets, not month or year.
     */
    private var showCount = 0

    init {
        try {
            showDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            // Restores the stored count only when the stored day of month equals today's. For
            // example, stored day 14 with count 6, read on the 14th, gives showCount 6; any other
            // day gives 0 and writes both keys back.
            if (showDay == PreferenceHelper.getInstance().getInt("TIMER_NOTI_SHOW_DATE")) {
                showCount = PreferenceHelper.getInstance().getInt("TIMER_NOTI_SHOW_COUNT")
            } else {
                showCount = 0
                PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_COUNT", showCount)
                PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_DATE", showDay)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Rolls over the count when the day of month changes; the reset count is saved together with
     * the date.
     */
    fun canShowToday(): Boolean {
        try {
            val newDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            // An instance can outlive midnight, so the day is checked again on every call and not
            // only in init.
            if (newDay != showDay) {
                showDay = newDay
                PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_DATE", showDay)
                showCount = 0
                PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_COUNT", showCount)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Example: after ten incrementShowCount() calls on the same day, showCount is 10 and this
        // returns false until the day of month changes.
        return showCount < 10
    }

    fun postUsageNotification(context: Context, packageName: String, usageTime: Long, trashSize: Long) {
        // In landscape nothing is built and the count stays unchanged.
        if (BoosterApplication.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                if (!PermissionsHelper.hasPermission(context)) {
                    return
                }
                // The work goes to the shared instance rather than to this, so the quota is
                // counted on whatever getInstance() returns; the lookup is repeated before
                // incrementing, so a setInstance(null) made in between still leaves an instance to
                // count on.
                if (getInstance() == null) {
                    synchronized(TimerNotification::class.java) {
                        if (getInstance() == null) {
                            setInstance(TimerNotification())
                        }
                    }
                }
                getInstance()?.buildUsageNotification(context, packageName, usageTime, trashSize)

                if (getInstance() == null) {
                    synchronized(TimerNotification::class.java) {
                        if (getInstance() == null) {
                            setInstance(TimerNotification())
                        }
                    }
                }
                // The count rises whenever buildUsageNotification returns normally, including when
                // it posted nothing because the app was in the foreground and ReportFlags.enabled
                // was false; an Exception while building skips the increment.
                getInstance()?.incrementShowCount()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills one of two RemoteViews layouts with the app's icon and a highlighted message, wires
     * the action button to NotifySplashActivity and, when allowed, posts the result as
     * notification 1103 on channel install_channel2.
     */
    private fun buildUsageNotification(context: Context, packageName: String, usageTime: Long, trashSize: Long) {
        val intent = Intent(context, NotificationPopupActivity::class.java)
        intent.putExtra("reminder_type", 9)
        intent.putExtra("packageName", packageName)
        intent.putExtra("usageTime", usageTime)
        intent.putExtra("trashSize", trashSize)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Any earlier 1103 is cancelled even when the new one ends up not being posted below.
        notificationManagerCompat.cancel(1103)
        val intents = arrayOf(intent)
        PendingIntent.getActivities(context, 38492, intents, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // 获取RemoteViews
        val cutomenLayout = if (NotificationUtils.isCompatRequired()) {
            // The layout pair is chosen by NotificationUtils.isCompatRequired(); only the _old
            // layout gets its close button wired below.
            R.layout.keep_notification_one_key_clean_bg_new
        } else {
            R.layout.keep_notification_one_key_clean_bg_old
        }
        val remoteViews = RemoteViews(context.packageName, cutomenLayout)
        // When the package has no icon, the keepicon drawable is used instead.
        val appIcon = AppInstallReceiver.getAppIcon(packageName)
        var bmp: Bitmap? = null
        if (appIcon != null) {
            bmp = BitmapUtils.drawableToBitmap(appIcon)
        }
        val appName = getAppLabel(context, packageName)
        val spannable: SpannableString
        val splashIntents: Array<Intent>
        // A positive trashSize picks the junk message with splash type 15; zero or less picks the
        // usage message with type 16. Both types map to notifyId 1103.
        if (trashSize > 0) {
            splashIntents = buildSplashIntents(context, 15, packageName, "notice", 9)
            val trashStr = BitmapUtils.formatSize(trashSize, 1)
            val containerStr = context.getString(R.string.notification_popup_str_3)
            spannable = SpannableString(context.getString(R.string.notification_popup_str_3, appName, trashStr))
            // The raw template still holds the 4-character %1$s that the app name replaces, so
            // when %1$s comes before %2$s, the highlight start is shifted by the name length minus
            // 4. Example: template "%1$s has %2$s" with appName "Maps" gives 9 - 4 + 4 = 9, where
            // "12 MB" begins in "Maps has 12 MB".
            val index = containerStr.indexOf("%2\$s") - 4 + appName.length
            if (index > -1) {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF8800)), index, index + trashStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            splashIntents = buildSplashIntents(context, 16, packageName, "notice", 9)
            // Whole minutes, truncated: 5,400,000 ms gives "90", and anything under 60,000 ms
            // gives "0".
            val timeStr = (usageTime / 60000).toString()
            val containerStr = context.getString(R.string.notification_popup_str_4)
            spannable = SpannableString(context.getString(R.string.notification_popup_str_4, appName, timeStr))
            val index = containerStr.indexOf("%2\$s") - 4 + appName.length
            if (index > -1) {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF8800)), index, index + timeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (bmp != null) {
            remoteViews.setImageViewBitmap(R.id.imageView, bmp)
        } else {
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.keepicon)
        }
        remoteViews.setTextViewText(R.id.tvContent, spannable)
        remoteViews.setTextViewText(R.id.btnAction, context.getString(R.string.MobileTrash_uninstall))
        // Clears any tap action on the container, so only the button and, where wired, the close
        // icon respond to taps.
        remoteViews.setOnClickPendingIntent(R.id.layoutContainer, null)
        // Because of FLAG_UPDATE_CURRENT, a later post with a matching pending intent replaces its
        // extras instead of creating a second one.
        remoteViews.setOnClickPendingIntent(R.id.btnAction, PendingIntent.getActivities(context, 0, splashIntents, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        if (!NotificationUtils.isCompatRequired()) {
            //点击关闭通知
            val cleanIntent = Intent(context, NotificationCleanReceiver::class.java)
            cleanIntent.putExtra("notifyId", 1103)
            // Tapping ivDelete broadcasts notifyId 1103 to NotificationCleanReceiver.
            val pendIntent = PendingIntent.getBroadcast(context, 1, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.ivDelete, pendIntent)
        }
        // Posting happens only while the app is in the background, unless ReportFlags.enabled is
        // set; otherwise the views are built and then dropped.
        if (ReportFlags.enabled || !BaseApplication.isForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created on every post from Android O on; for an existing id,
                // Android only updates some attributes, such as name and description.
                val notificationChannel = NotificationChannel("install_channel2", "global_channel", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.description = context.getString(R.string.New_Notifications)
                notificationManagerCompat.createNotificationChannel(notificationChannel)
            }
            val builder = NotificationCompat.Builder(context, "install_channel2")
            builder.setSmallIcon(R.drawable.ic_small)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setCustomContentView(remoteViews)
            // From Android S on, the same views also serve as the expanded and heads-up layouts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomBigContentView(remoteViews)
                builder.setCustomHeadsUpContentView(remoteViews)
            }
            builder.setContentText(context.getString(R.string.app_name))
            try {
                // Errors from notify are swallowed here, and postUsageNotification still raises
                // the count afterwards.
                notificationManagerCompat.notify(1103, builder.build())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each call persists the new count at once, so a restarted process resumes from it in init.
     */
    fun incrementShowCount() {
        showCount++
        PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_COUNT", showCount)
    }

    companion object {
        /**
         * Volatile lets a reference written by setInstance be seen by other threads, which the
         * double-checked creation relies on.
         */
        @Volatile
        private var instance: TimerNotification? = null

        @JvmStatic
        fun getInstance(): TimerNotification? {
            return instance
        }

        @JvmStatic
        fun setInstance(notification: TimerNotification?) {
            instance = notification
        }

        /**
         * Double-checked creation: the lock is taken only while no instance exists, and the inner
         * check stops two racing callers from both creating one.
         */
        @JvmStatic
        fun getOrCreateInstance(): TimerNotification? {
            if (getInstance() == null) {
                synchronized(TimerNotification::class.java) {
                    if (getInstance() == null) {
                        setInstance(TimerNotification())
                    }
                }
            }
            return getInstance()
        }

        @JvmStatic
        fun getPushText(
            context: Context,
            type: Int,
            isClick: Boolean,
        ): CharSequence {
            // Random text variants (1 to 3) apply only after 24 hours past getActiveDayTime() and only when a
            // variant key already exists; otherwise the keys are reset and fixed text is returned.
            var randomType = 0
            val curSecond = System.currentTimeMillis() / 1000
            // getActiveDayTime() is compared in seconds, with 86400 s being one day; getInt with
            // default -1 reads a missing variant key as -1.
            if (curSecond - getActiveDayTime() >= 24 * 60 * 60 && PreferenceHelper
                    .getInstance().getInt("KEY_PUSH_TXT_RANDOM_TYPE_" + type, -1) != -1
            ) {
                // 如果是点击状态，则不开启随机转化
                randomType = if (PreferenceHelper
                        .getInstance().getBoolean("KEY_PUSH_TXT_RANDOM_CLICKED_" + type, false)
                    && PreferenceHelper
                        .getInstance().getInt("KEY_PUSH_TXT_RANDOM_TYPE_" + type, 0) != 0
                ) {
                    // If the clicked flag is set, the stored variant is kept once more, and then
                    // the key is reset to 0 and the flag is cleared, so the next call draws again.
                    // Otherwise, (3 * Math.random()).toInt() + 1 yields 1, 2 or 3, which is stored
                    // as the current variant.
                    PreferenceHelper
                        .getInstance()
                        .getInt("KEY_PUSH_TXT_RANDOM_TYPE_" + type, 0)
                        .let {
                            if (it == 0) {
                                1
                            } else {
                                it
                            }
                        }
                        .also { PreferenceHelper.getInstance().putInt("KEY_PUSH_TXT_RANDOM_TYPE_" + type, 0) }
                        .also { PreferenceHelper.getInstance().putBoolean("KEY_PUSH_TXT_RANDOM_CLICKED_" + type, false) }
                } else {
                    ((3 * Math.random()).toInt() + 1)
                        .also { PreferenceHelper.getInstance().putInt("KEY_PUSH_TXT_RANDOM_TYPE_" + type, it) }
                }
            } else {
                // Writing 0 rather than removing the key makes the key exist, so calls after 24
                // hours enter the variant branch. Example: a first call on day 0 stores 0 and
                // returns fixed text; a call on day 2 finds 0, not -1, and draws a variant.
                PreferenceHelper.getInstance().putInt("KEY_PUSH_TXT_RANDOM_TYPE_" + type, 0)
                PreferenceHelper.getInstance().putBoolean("KEY_PUSH_TXT_RANDOM_CLICKED_" + type, false)
                when (type) {
                    4 -> {
                        return context.getString(R.string.NewPush_LowBatteryPush)
                    }
                    6 -> {
                        return context.getString(R.string.NewPush_JunkFilesPush)
                    }
                    7 -> {
                        val notifyTime = getLastKabasijiUseTime()
                        // A non-zero getLastKabasijiUseTime() measures days from getLastKabasijiUseTime(); null or zero falls back to
                        // getActiveDayTime(). Both are in seconds: 172800 s gives 2 days.
                        val daysInterval = if (notifyTime != null && notifyTime != 0L) {
                            (System.currentTimeMillis() / 1000 - getLastKabasijiUseTime()!!) / 86400
                        } else (System.currentTimeMillis() / 1000 - getActiveDayTime()) / 86400

                        // Less than a full day, or a start time in the future, gives 0 or less,
                        // which is shown as 1.
                        return (if (daysInterval <= 0) 1 else daysInterval).let {
                            if (it == 1L) {
                                it.toString() + context.getString(R.string.NotUsing_Unit_Days)
                            } else {
                                it.toString() + context.getString(R.string.NotUsing_Unit_Days)
                            }
                        }.let { dayStr ->
                            val content = context.getString(R.string.Notification_Push_ENG_infoBody, dayStr)
                            return highlightText(content, dayStr, "#E85454")
                        }
                    }
                }
                // Fixed text for any type other than 4, 6 and 7.
                return context.getString(R.string.PUSH_CPU_HIGH_TXT_1)
            }
            // Only types 6, 7 and 4 have variants; a type or variant without a case falls through
            // to the CPU text at the end.
            when (type) {
                6 -> {
                    when (randomType) {
                        1 -> {
                            return context.getString(R.string.PUSH_JUNKFILES_TXT_1)
                        }
                        2 -> {
                            return context.getString(R.string.PUSH_JUNKFILES_TXT_2)
                        }
                        3 -> {
                            return context.getString(R.string.PUSH_JUNKFILES_TXT_3)
                        }
                        4 -> {
                            return context.getString(R.string.PUSH_JUNKFILES_TXT_4)
                        }
                    }
                }
                7 -> {
                    when (randomType) {
                        1 -> {
                            return context.getString(R.string.PUSH_ANTIVIRUS_TXT_1)
                        }
                        2 -> {
                            return context.getString(R.string.PUSH_ANTIVIRUS_TXT_2)
                        }
                        3 -> {
                            return context.getString(R.string.PUSH_ANTIVIRUS_TXT_3)
                        }
                        4 -> {
                            return context.getString(R.string.PUSH_ANTIVIRUS_TXT_4)
                        }
                    }
                }
                4 -> {
                    val count = BoosterApplication.launchDayCount
                    val percent = try {
                        // launchDayCount becomes a percent label, for example 37 gives "37%",
                        // which is highlighted with #E85454 inside the chosen title; the catch
                        // falls back to plain string interpolation.
                        String.format(Locale.getDefault(), "%d%%", count)
                    } catch (e: Exception) {
                        "$count%"
                    }
                    when (randomType) {
                        1 -> {
                            return highlightText(context.getString(R.string.Weakened_Notification_Push_ENG_infoTitle, percent), percent, "#E85454")
                        }
                        2 -> {
                            return context.getString(R.string.PUSH_BATTERY_SAVE_TXT_2)
                        }
                        3 -> {
                            return highlightText(context.getString(R.string.Strong_Notification_Push_ENG_infoTitle, percent), percent, "#E85454")
                        }
                        4 -> {
                            return highlightText(context.getString(R.string.Depletion_Notification_Push_ENG_infoTitle, percent), percent, "#E85454")
                        }
                    }
                }
            }
            return context.getString(R.string.PUSH_CPU_HIGH_TXT_1)
        }
    }

    fun launchResultActivity(context: Context, type: Int, url: String?) {

        // Without the permission, the only action is NotifyTracker.reportAuthFail(), and no screen
        // opens.
        if (!PermissionsHelper.hasPermission(context)) {
            NotifyTracker.reportAuthFail()
            return
        }

        // Types 18 and 12 open NotifyCleanOverActivity; type 11 opens NotifyScanOverActivity with
        // 4 when url is null and 5 otherwise; other types do nothing.
        when (type) {
            18 -> {
                NotifyCleanOverActivity.show(context, "JunkFile_Scaned")
            }

            11 -> {
                if (url == null) {
                    NotifyScanOverActivity.show(context, "Safe_Scaned_Excellent", 4)
                } else {
                    NotifyScanOverActivity.show(context, "Safe_Scaned", 5)
                }
            }
            12 -> {
                NotifyCleanOverActivity.show(context, "DeepScaned")
            }
        }
    }

    private fun buildSplashIntents(context: Context, type: Int, from: String, comeFrom: String, showType: Int): Array<Intent> {
        val intent = Intent(context, NotifySplashActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("showType", showType)
        intent.putExtra("FROM", from)
        intent.putExtra("come_from", comeFrom)
        // Types 13 to 17 carry notifyId 1103, the usage notification's id, and all other types
        // carry 1101; TimeTickerReceiver cancels both ids on a new day. The intent goes into a
        // one-element array for PendingIntent.getActivities.
        if (type == 17 ||
            type == 16 ||
            type == 15 ||
            type == 14 ||
            type == 13
        ) {
            intent.putExtra("notifyId", 1103)
        } else {
            intent.putExtra("notifyId", 1101)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return arrayOf(intent)
    }

}
