/*
 * Drives a 4x2 home-screen widget that shows the time, the weekday and date, and three rings for
 * storage, RAM and battery, and turns taps on its buttons into app launches. onUpdate stores the
 * context and manager and starts a one-minute loop. In that loop, RefreshTask sends a message to
 * the main-thread handler, which calls updateWidget to rebuild and push the whole RemoteViews. The
 * static activeTask makes sure only the newest loop reschedules itself, since separate broadcasts
 * may reach separate provider instances. Button taps come back as custom broadcasts to this same
 * class and are routed in onReceive.
 */
package com.cylerix.android.keepbooster.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.RemoteViews
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.AutoAddAppWidgetCommand
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.widget.CircleProgressDrawer2
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.ErrorLogger
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import androidx.constraintlayout.motion.widget.getUsedMemoryText

class DataTimeProviderLong : AppWidgetProvider() {
    /**
     * Set by onUpdate; updateWidget falls back to the application context when it is still null,
     * as on an instance that only received a click or refresh broadcast.
     */
    private var context: Context? = null
    private var appWidgetManager: AppWidgetManager? = null
    /**
     * One drawer serves all three rings, and its color is set just before each drawProgress call,
     * so the color-then-draw order must be kept for every ring.
     */
    private val ringDrawer = CircleProgressDrawer2()

    private val refreshTask: RefreshTask = RefreshTask()

    companion object {
        // Shared by all instances: it records which RefreshTask owns the loop, so that onUpdate
        // and onDisabled can cancel it from another instance and a replaced task stops
        // rescheduling itself; @Volatile makes a write from one thread visible to the others.
        @Volatile
        private var activeTask: Runnable? = null
    }

    private inner class RefreshTask : Runnable {
        override fun run() {
            // Redraws only while the screen is on; 291 is the code the handler below matches
            // before it calls updateWidget.
            if (DeviceUtils.isScreenOn(context ?: BaseApp.getInstance().application)) {
                handler.sendEmptyMessage(291)
            }
            // Reschedules a minute later only while this task is still the registered one, so once
            // onDisabled clears activeTask or onUpdate installs another task, this loop ends after
            // the current tick.
            if (activeTask === this) {
                BaseApp.getHandler().postDelayed(this, 60000)
            }
        }
    }

    /**
     * Chooses the activity a tap opens: SplashActivity while SpanUtil reports the main screen not
     * ready, otherwise SplashActivity or MainActivity by isSplashFirst. Returns null if building
     * the intent throws, and callers add extras only when it is non-null.
     */
    private fun createLaunchIntent(context: Context): Intent? {
        var intent: Intent? = null
        try {
            intent = if (!SpanUtil.isMainReady()) {
                Intent(context, SplashActivity::class.java)
            } else {
                Intent(
                    context,
                    if (SpanUtil.isSplashFirst()) SplashActivity::class.java else MainActivity::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return intent
    }

    /**
     * Rebuilds the whole widget in one RemoteViews and pushes it to every instance of this
     * provider through its ComponentName. Any Throwable is logged and swallowed, so a failed tick
     * sends no update at all.
     */
    private fun updateWidget() {
        try {
            if (context == null) {
                context = BaseApp.getInstance().application
            }
            val rv = RemoteViews(context?.packageName, R.layout.notify_widget_data_time_layout_white)
            // Hours and minutes on a 24-hour clock, in the default locale.
            val sdf = SimpleDateFormat("HH:mm")
            rv.setTextViewText(R.id.time_tv, sdf.format(Date(System.currentTimeMillis())))
            // Weekday abbreviation from pattern E plus TimeUtils' date text, formatted into the
            // string resource; a failure here only leaves the week text unset, and the rest of the
            // update goes on.
            var weekTxt: String? = null
            try {
                context?.let {
                    weekTxt = it.getString(
                        R.string.desk_DesktopToolWidgets_Widgetsk_MonthDayDayNameTex,
                        SimpleDateFormat("E").format(Date(System.currentTimeMillis())),
                        TimeUtils.getDateText()
                    )
                }
                rv.setTextViewText(R.id.iv_week, weekTxt)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 存储进度
            var ringAngle = 0.0f
            var item = TrashScanner.getInstance().getUsagePercent(true)
            val storageText =
                "${TrashScanner.getInstance().getUsageText(true, true)}%"
            rv.setTextViewText(R.id.tv_angle, storageText)
            // Percent to sweep angle: 100 maps to a full 360 degrees, so a usage of 50 becomes
            // 180.
            ringAngle = item * 3.6f
            ringDrawer.setNormalColor()
            var bitmap: Bitmap? = ringDrawer.drawProgress(ringAngle)
            if (bitmap != null && !bitmap.isRecycled) {
                rv.setImageViewBitmap(R.id.img_circul, bitmap)
            }
            // 运存进度
            val total = DeviceUtils.getTotalMemoryMb()
            // Used memory is total minus available; for example, a total of 8000 and 2000
            // available give 6000 used, 75 percent and an angle of 270.
            val used = total - DeviceUtils.getAvailableMemory(context)
            val percent = (used * 100 / total).toInt()
            val text =
                "${getUsedMemoryText(context)}/${DeviceUtils.getTotalMemoryText()}"
            rv.setTextViewText(R.id.tv_angle_ram, text)
            ringAngle = percent * 3.6f
            ringDrawer.setWarningColor()
            bitmap = ringDrawer.drawProgress(ringAngle)
            if (bitmap != null && !bitmap.isRecycled) {
                rv.setImageViewBitmap(R.id.img_circul_ram, bitmap)
            }
            // update battery
            val batteryLevel =
                PreferenceHelper.getInstance().getIntOrDefault("battery_receiver_percent", 99)
            // The battery value comes from the stored preference, not a live reading; with nothing
            // saved it shows 99% and an angle of 356.4.
            rv.setTextViewText(R.id.tv_angle_battery, "$batteryLevel%")
            ringAngle = batteryLevel * 3.6f
            ringDrawer.setDangerColor()
            bitmap = ringDrawer.drawProgress(ringAngle)
            if (bitmap != null && !bitmap.isRecycled) {
                rv.setImageViewBitmap(R.id.img_circul_battery, bitmap)
            }
            // Each button gets a broadcast back to this provider with its own action, and
            // onReceive maps that action to a launch. The request codes are all 0, but the
            // differing actions keep the four PendingIntents distinct, and FLAG_UPDATE_CURRENT
            // refreshes each one on every tick.
            context?.let {
                var pendingIntent = PendingIntent.getBroadcast(
                    it, 0, Intent("android.appwidget.action.CLICK_HOME").setComponent(
                        ComponentName(
                            it, DataTimeProviderLong::class
                                .java
                        )
                    ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                rv.setOnClickPendingIntent(R.id.ll_content_first, pendingIntent)
                pendingIntent = PendingIntent.getBroadcast(
                    it, 0, Intent("android.appwidget.action.CLICK_ACCELERATE").setComponent(
                        ComponentName(
                            it, DataTimeProviderLong::class
                                .java
                        )
                    ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                rv.setOnClickPendingIntent(R.id.tv_accelerate, pendingIntent)
                pendingIntent = PendingIntent.getBroadcast(
                    it, 0, Intent("android.appwidget.action.CLICK_CLEAN").setComponent(
                        ComponentName(
                            it, DataTimeProviderLong::class
                                .java
                        )
                    ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                rv.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
                pendingIntent = PendingIntent.getBroadcast(
                    it, 0, Intent("android.appwidget.action.CLICK_BATTERY").setComponent(
                        ComponentName(
                            it, DataTimeProviderLong::class
                                .java
                        )
                    ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                rv.setOnClickPendingIntent(R.id.tv_battery, pendingIntent)

            }
            // Assumes context is non-null by this point; it was filled in at the top, and any
            // failure is caught by the outer handler.
            val componentName = ComponentName(context!!, this::class.java)
            if (appWidgetManager == null) {
                appWidgetManager = AppWidgetManager.getInstance(context)
            }
            appWidgetManager?.updateAppWidget(componentName, rv)
        } catch (e: Throwable) {
            ErrorLogger.log(6, "NotificationCrash", "DataTimeProviderLong")
            e.printStackTrace()
        }
    }

    /**
     * Bound to the main looper, so updateWidget always runs on the main thread, whichever thread
     * sends the tick.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 291) {
                updateWidget()
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Logs a click event, and also device info when a user model with a non-empty snid exists.
     */
    fun reportClick() {
        EventStatistics.logBehavior("click_provider")
        UserManager.getUserModel()?.let {
            if (!TextUtils.isEmpty(it.snid)) {
                EventStatistics.logDeviceInfo()
            }
        }

    }

    /**
     * Runs when the last widget of this kind is removed: it stops the loop through the shared
     * activeTask and resets the add counter that update broadcasts increment.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        activeTask?.let { BaseApp.getHandler().removeCallbacks(it) }
        activeTask = null
        val sharePreferenceKey = "add_size_by_" + this.javaClass.name
        PreferenceHelper.getInstance().putInt(sharePreferenceKey, 0)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // super dispatches the standard widget broadcasts, such as update and disabled, to
            // onUpdate and onDisabled, so those run before the branches below.
            super.onReceive(context, intent)
            var ctx = context ?: BaseApp.getInstance().application
            val action = intent?.action
            when (action) {
                AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                    // Counts update broadcasts under a key built from the class name, so the first
                    // update after a reset stores 1, and onDisabled sets it back to 0; the branch
                    // also posts the 4x2 command and turns off the recommendation flag.
                    val sharePreferenceKey = "add_size_by_" + this.javaClass.name
                    val count = PreferenceHelper.getInstance().getIntOrDefault(sharePreferenceKey, 0) + 1
                    PreferenceHelper.getInstance().putInt(sharePreferenceKey, count)
                    EventBus.getInstance().post(AutoAddAppWidgetCommand("4x2"))
                    PreferenceHelper.getInstance().putBoolean("show_app_widget_function_recommended", false)
                }
                "android.appwidget.action.CLICK_HOME" -> {
                    reportClick()
                    ctx?.let {
                        try {
                            val launchIntent = createLaunchIntent(it)
                            if (launchIntent != null) {
                                // Mode -1 and source 5 tell the target activity where the tap came
                                // from; NEW_TASK is needed to start an activity from a receiver
                                // context.
                                launchIntent.putExtra("intent_param_mode", -1)
                                launchIntent.putExtra("intent_param_from", 5)
                                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                it.startActivity(launchIntent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                "android.appwidget.action.APPWIDGET_ENABLED" -> {

                }
                "android.appwidget.action.CLICK_ACCELERATE" -> {
                    // The accelerate, clean and battery branches follow the home pattern, each
                    // with its own mode and source extras.
                    reportClick()
                    ctx?.let {
                        try {
                            val launchIntent = createLaunchIntent(it)
                            if (launchIntent != null) {
                                launchIntent.putExtra("intent_param_mode", 2)
                                launchIntent.putExtra("intent_param_from", 1009)
                                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            it.startActivity(launchIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                "android.appwidget.action.CLICK_CLEAN" -> {
                    reportClick()
                    ctx?.let {
                        try {
                            val launchIntent = createLaunchIntent(it)
                            if (launchIntent != null) {
                                launchIntent.putExtra("intent_param_mode", 4)
                                launchIntent.putExtra("intent_param_from", 1013)
                                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            it.startActivity(launchIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                "android.appwidget.action.CLICK_BATTERY" -> {
                    reportClick()
                    ctx?.let {
                        try {
                            val launchIntent = createLaunchIntent(it)
                            if (launchIntent != null) {
                                launchIntent.putExtra("intent_param_mode", 8)
                                launchIntent.putExtra("intent_param_from", 5)
                                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            it.startActivity(launchIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                "android.appwidget.action.APPWIDGET_REFRESH" -> {
                    // An explicit refresh broadcast redraws at once and leaves the minute loop
                    // untouched.
                    updateWidget()
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the context and manager for updateWidget, then replaces any running loop with this
     * instance's task so only one stays scheduled. The first redraw comes a minute later rather
     * than now, and errors while scheduling are ignored.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        this.appWidgetManager = appWidgetManager
        this.context = context
        try {
            activeTask?.let { BaseApp.getHandler().removeCallbacks(it) }
            activeTask = refreshTask
            BaseApp.getHandler().postDelayed(refreshTask, 60000)
        } catch (e: Throwable) {
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
