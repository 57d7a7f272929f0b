/*
 * Drives a home-screen widget that shows used memory as a colored progress bar and plays a "boost"
 * animation on request. onUpdate starts a refresh loop that posts MSG_REFRESH every 5 seconds
 * while the screen is on, and the handler redraws with the live percentage. Refresh and button
 * clicks come back as broadcasts to onReceive, which calls startBoost. That sets targetProgress
 * and starts an 8 ms animation loop. The handler counts progress down to 0, then back up to the
 * target, then clears the state and stops both loops. Here targetProgress of -1 means no
 * animation, and running is kept in the companion object, not per instance.
 */
package com.cylerix.android.keepbooster.provider

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.AutoAddAppWidgetCommand
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.android.pelrivik.statistics.events.InteractLaunchEvent
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.ErrorLogger
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PreferenceHelper
import androidx.constraintlayout.motion.widget.formatFileSize
import androidx.constraintlayout.motion.widget.getUsedMemoryText
import java.util.concurrent.atomic.AtomicBoolean

class AccelerateProviderLong : AppWidgetProvider() {

    // 加速比例
    private var progress: Int = 0

    // 当前上下文对象
    private var context: Context? = null
    /**
     * Cached by onUpdate or on the first redraw, then reused for every updateAppWidget call.
     */
    private var appWidgetManager: AppWidgetManager? = null

    /**
     * Percentage the animation climbs back to, or -1 when idle; checked together with running
     * everywhere.
     */
    private var targetProgress = -1
    /**
     * False while the bar drains toward 0 and true once it climbs back toward targetProgress.
     */
    private var increasing = false

    /**
     * Each click intent is built once and reused; both use request code 0 but different actions,
     * so they stay separate PendingIntents.
     */
    private var refreshIntent: PendingIntent? = null
    private var buttonIntent: PendingIntent? = null

    /**
     * Filled lazily on the first redraw; while it is 0 or below, it is treated as not yet read.
     */
    private var totalMemory = 0f


    /**
     * Passing -1 makes the target the current used-memory share, e.g. total 4000 and available
     * 1000 gives (3000*100/4000) = 75.
     */
    private fun startBoost(context: Context?, progress: Int) {
        try {
            // Ignores a new boost while one is animating, so repeated clicks do not restart it.
            if (running.get() || -1 != targetProgress) {
                return
            }
            if (this.context == null) {
                this.context = context ?: BaseApp.getInstance().context
            }
            // The compare-and-set lets only one caller win if two pass the check above at the same
            // moment.
            if (running.compareAndSet(false, true)) {
                this.targetProgress = when (progress) {
                    -1 -> {
                        val totalMemory = DeviceUtils.getTotalMemoryMb()
                        val availableMemory = DeviceUtils.getAvailableMemory(this.context)
                        ((totalMemory - availableMemory) * 100 / totalMemory).toInt()
                    }
                    else -> {
                        progress
                    }
                }
                // The bar starts at the target and drains first, because increasing is reset to
                // false here.
                this.progress = targetProgress
                increasing = false
                handler.postDelayed(animationRunnable, 8)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 延时刷新运行线程
    private val refreshRunnable = object : Runnable {
        override fun run() {
            val context =
                    context ?: BaseApp.getInstance().context
            // 屏幕是否处于熄灭状态
            if (!DeviceUtils.isScreenOn(context!!)) {
                // Stops the loop without rescheduling; it starts again only when onUpdate posts
                // it.
                return
            }
            handler.sendEmptyMessage(MSG_REFRESH)
            handler.postDelayed(this, 5000)
        }
    }

    // 延时刷新运行线程
    private val animationRunnable = object : Runnable {
        override fun run() {
            val context =
                    context ?: BaseApp.getInstance().context
            // 屏幕是否处于熄灭状态
            if (!DeviceUtils.isScreenOn(context!!)) {
                // Resetting here frees startBoost for the next click; otherwise running would stay
                // true after the screen turns off mid-animation.
                targetProgress = -1
                running.set(false)
                return
            }
            handler.sendEmptyMessage(MSG_ANIMATION)
            handler.postDelayed(this, 8)
        }
    }

    /**
     * Shows the cleaned toast; ACTION_BUTTON schedules it for about when the animation ends.
     */
    private object BoostDoneRunnable : Runnable {
        override fun run() {
            ToastUtils.showShortToast(R.string.Tips_ProgressCleaned)
        }
    }

    // View显示刷新Handler
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_REFRESH -> {
                    // Live refreshes are skipped during an animation so they do not overwrite its
                    // frames.
                    if (!running.get() || -1 == targetProgress) {
                        this@AccelerateProviderLong.updateRemoteViewData(-1)
                    }
                }

                MSG_ANIMATION -> {
                    if (running.get() && -1 != targetProgress) {
                        // One step per message, so each 8 ms tick moves the bar by 1 percent.
                        if (increasing) {
                            if (progress < targetProgress) {
                                progress++
                                updateRemoteViewData(progress)
                            } else {
                                // Reaching the target ends the boost, clears the animation state,
                                // and redraws once with the live value.
                                running.set(false)
                                targetProgress = -1
                                stopAnimations(this@AccelerateProviderLong)
                                updateRemoteViewData(-1)
                            }
                        } else {
                            if (progress > 0) {
                                progress--
                                updateRemoteViewData(progress)
                            } else {
                                // At 0 it only flips direction; the next tick starts the climb.
                                increasing = true
                            }
                        }
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    // 更新远程RemoteViews视图数据
    @SuppressLint("StringFormatInvalid")
    private fun updateRemoteViewData(progress: Int) {
        // A -1 (live) redraw while animating is dropped, matching the MSG_REFRESH check, so only
        // animation frames draw during a boost.
        if (running.get() && -1 != targetProgress && -1 == progress) {
            return
        }
        if (context == null) {
            context = BaseApp.getInstance().context
        }
        try {
            if (!DeviceUtils.isScreenOn(context!!)) {
                return
            }
            val pkgName = context?.packageName
            val view = RemoteViews(pkgName, R.layout.provider_acc_layout_long)
            if (refreshIntent == null) {
                val intentRefresh = Intent(ACTION_REFRESH).setComponent(
                    ComponentName(
                        context!!,
                        AccelerateProviderLong::class.java
                    )
                )
                refreshIntent = PendingIntent.getBroadcast(
                    context, 0, intentRefresh,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            if (buttonIntent == null) {
                val intent = Intent(ACTION_BUTTON).setComponent(
                    ComponentName(
                        context!!,
                        AccelerateProviderLong::class.java
                    )
                )
                buttonIntent = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            // Tapping the widget body opens SplashActivity with these extras; this intent is
            // rebuilt on every redraw.
            val intent = Intent(context!!, SplashActivity::class.java)
            intent.putExtra("intent_param_mode", 2)
            intent.putExtra("intent_param_from", 1010)
            intent.putExtra(
                "extra_notification_type",
                -1
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            try {
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    (Math.random() * 1000).toInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                view.setOnClickPendingIntent(R.id.layout_root, pendingIntent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            view.setOnClickPendingIntent(R.id.ib_refresh, refreshIntent)  // 刷新
            view.setOnClickPendingIntent(R.id.btn_berserk, buttonIntent)

            // The total is read once and cached, while available memory is read fresh on every
            // redraw.
            if (totalMemory <= 0) {
                totalMemory = DeviceUtils.getTotalMemoryMb()
            }
            val memoryRun = getUsedMemoryText(context)
            val availableMemory = DeviceUtils.getAvailableMemory(context)
            // -1 means show the real usage; any other value is an animation frame shown as is.
            val percent = if (-1 == progress)
                ((totalMemory - availableMemory) * 100 / totalMemory).toInt()
            else
                progress
            // Only one of the three bars is visible: e.g. 74 shows pb_good, 80 shows pb_memory,
            // and 90 or more shows pb_crisis.
            when {
                percent < 75 -> {
                    view.setViewVisibility(R.id.pb_good, View.VISIBLE)
                    view.setViewVisibility(R.id.pb_memory, View.GONE)
                    view.setViewVisibility(R.id.pb_crisis, View.GONE)
                    view.setProgressBar(R.id.pb_good, 100, percent, false)
                }
                percent in 75..89 -> {
                    view.setViewVisibility(R.id.pb_memory, View.VISIBLE)
                    view.setViewVisibility(R.id.pb_good, View.GONE)
                    view.setViewVisibility(R.id.pb_crisis, View.GONE)
                    view.setProgressBar(R.id.pb_memory, 100, percent, false)
                }
                else -> {
                    view.setViewVisibility(R.id.pb_crisis, View.VISIBLE)
                    view.setViewVisibility(R.id.pb_good, View.GONE)
                    view.setViewVisibility(R.id.pb_memory, View.GONE)
                    view.setProgressBar(R.id.pb_crisis, 100, percent, false)
                }
            }

            // A failure in the text labels is caught here, so the bars and click targets still
            // reach the widget.
            try {
                val strTotalRAM =
                    context?.getString(R.string.Widget_Acc_TotalMemory, memoryRun)
                view.setTextViewText(R.id.tv_total_ram, strTotalRAM)
                val strAvailableMemory = context?.getString(
                    R.string.Widget_Acc_AvailableMemory,
                    formatFileSize(availableMemory)
                )
                view.setTextViewText(R.id.tv_available_ram, strAvailableMemory)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val componentName = ComponentName(
                context!!,
                AccelerateProviderLong::class.java
            )
            if (appWidgetManager == null) {
                appWidgetManager = AppWidgetManager.getInstance(context)
            }
            // Updates every placed instance of this widget class at once through the
            // ComponentName.
            appWidgetManager?.updateAppWidget(componentName, view)

        } catch (throwable: Throwable) {
            ErrorLogger.log(Log.ERROR, "AccelerateProviderLong", "updateRemoteViewData:" + L.getExceptionLog(throwable))
            throwable.printStackTrace()
        }

    }

    /**
     * Logs the widget click and also reports the logged-in user when the user model has a
     * non-empty snid.
     */
    fun reportClickStatistics() {
        EventStatistics.onEvent("click_provider")
        val userModel = UserManager.getUserModel()
        if (userModel != null && !TextUtils.isEmpty(userModel.snid)) {
            EventStatistics.reportLoggedInUser()
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Resets the placement counter that onReceive increments for ACTION_APPWIDGET_UPDATE.
        val key = "add_size_by_" + AccelerateProviderLong::class.java.name
        PreferenceHelper.getInstance().putInt(key, 0)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // The base class routes the standard widget actions to onUpdate and onDisabled first,
            // then the custom actions are handled below.
            super.onReceive(context, intent)
            val context =
                context ?: BaseApp.getInstance().context
            when (intent?.action) {
                AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                    PreferenceHelper.getInstance().putBoolean("show_app_widget_function_recommended", false)
                    // Counts update broadcasts per provider class under a key built from the class
                    // name.
                    val key = "add_size_by_" + this.javaClass.name
                    val addKey = PreferenceHelper.getInstance().getInt(key, 0)
                    PreferenceHelper.getInstance().putInt(key, (addKey + 1))
                    EventBus.getInstance().post(AutoAddAppWidgetCommand("4x1_Boost"))
                }
                "android.appwidget.action.APPWIDGET_REFRESH" -> {
                    updateRemoteViewData(-1)
                }
                AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                }
                ACTION_REFRESH -> {
                    EventReporter.reportEvent(InteractLaunchEvent.ofStart())
                    // This repeats the check in startBoost but runs before the statistics call, so
                    // clicks during an animation are not counted.
                    if (running.get() || -1 != targetProgress) {
                        return
                    }
                    reportClickStatistics()
                    startBoost(context, -1)
                }
                // There is no running check here, so a click mid-animation still reports and
                // schedules another toast, while startBoost ignores it.
                ACTION_BUTTON -> {
                    EventReporter.reportEvent(InteractLaunchEvent.ofStart())
                    reportClickStatistics()
                    if (context != null) {
                        PermissionUtils.prepareSecurityData(context)
                    }
                    val totalMemory = DeviceUtils.getTotalMemoryMb()
                    val availableMemory = DeviceUtils.getAvailableMemory(context)
                    val progress = ((totalMemory - availableMemory) * 100 / totalMemory).toInt()
                    // Sized to the full down-and-up animation: e.g. 60 percent gives 60*8*2+100 =
                    // 1060 ms, that is 120 steps of 8 ms plus 100 ms.
                    val delay = progress * 8 * 2 + 100L
                    this.startBoost(context, progress)
                    handler.postDelayed(BoostDoneRunnable, delay)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Stored so later redraws in this instance reuse them and do not look them up again.
        this.appWidgetManager = appWidgetManager
        this.context = context
        try {
            // The first refresh runs 5 seconds after the update, and refreshRunnable then
            // reschedules itself.
            handler.postDelayed(refreshRunnable, 5000)
        } catch (e: Throwable) {
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        const val ACTION_REFRESH = "android.appwidget.action.CLICK_REFRESH"
        const val ACTION_BUTTON = "android.appwidget.action.CLICK_BUTTON"
        const val MSG_REFRESH = 0x123
        const val MSG_ANIMATION = 0x321

        // 加速中
        private val running = AtomicBoolean(false)

        /**
         * Removes both loops, so after a boost the 5-second refresh stays stopped until onUpdate
         * posts it again.
         */
        private fun stopAnimations(appWidgetProvider: AccelerateProviderLong) {
            appWidgetProvider.handler.removeCallbacks(appWidgetProvider.animationRunnable)
            appWidgetProvider.handler.removeCallbacks(appWidgetProvider.refreshRunnable)
        }
    }
}
