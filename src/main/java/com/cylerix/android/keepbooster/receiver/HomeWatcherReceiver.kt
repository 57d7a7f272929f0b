/*
 * Reacts to ACTION_CLOSE_SYSTEM_DIALOGS when the reason is the home key, recent apps or a
 * full-screen gesture. Each case clears the first_home flag, dismisses the permission widgets and
 * finishes open NotifyBaseActivity screens, then queues checkRunnable on the main handler: at once
 * for the home key, after 5 s for the other two. Only the recents and gesture path posts
 * ShowNotificationCommand. checkRunnable calls checkAndStartKeepLive, which starts
 * TimeTickerService through KeepLiveService when its gates pass and records the time in this
 * receiver's lastCheckTime.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.android.pelrivik.ad.AdHelper
import com.cylerix.android.keepbooster.command.ShowNotificationCommand
import com.cylerix.android.keepbooster.notification.receiver.TimeTickerReceiver
import com.cylerix.android.keepbooster.notification.service.TimeTickerService
import com.cylerix.android.keepbooster.notification.service.TimerNotification
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.service.KeepLiveService
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import androidx.constraintlayout.motion.widget.getLastCheckPushTime

class HomeWatcherReceiver : BroadcastReceiver() {

    /**
     * Kept as a field so removeCallbacks can drop a pending check before a new one is queued.
     */
    private val checkRunnable = object : Runnable {
        override fun run() {
            checkAndStartKeepLive(this@HomeWatcherReceiver, BaseApp.getInstance().context)
        }
    }

    /**
     * Per receiver instance; starting at 0 lets the first check pass the 60 s gate.
     */
    private var lastCheckTime = 0L

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.equals(intent.action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            val reason = intent.getStringExtra("reason")
            if (TextUtils.equals("homekey", reason)) {
                PreferenceHelper.getInstance().putBoolean("first_home", false)
                resetWidgets()

                NotifyBaseActivity.finishMatching { it is NotifyBaseActivity }

                // Removing before posting keeps at most one check pending however often the key is
                // pressed.
                BaseApp.getHandler().removeCallbacks(checkRunnable)
                BaseApp.getHandler().post(checkRunnable)
            } else if (TextUtils.equals("recentapps", reason)
                || TextUtils.equals("fs_gesture", reason)) {
                resetWidgets()
                PreferenceHelper.getInstance().setBoolean("first_home", false)
                // 关闭应用内弹窗
                NotifyBaseActivity.finishMatching { it is NotifyBaseActivity }

                BaseApp.getHandler().removeCallbacks(checkRunnable)
                BaseApp.getHandler().postDelayed(checkRunnable, 5 * 1000.toLong())
                //小米桌面点击很快，菜单键到桌面可能触发通知
                if (!ClickUtils.isFastClick() || !DeviceUtils.isXiaomiDevice()) {
                    EventBus.getInstance().post(ShowNotificationCommand())
                }
            }

        }
    }

    companion object {

        /**
         * 显示通知栏的条件, 不满足之前则延迟显示
         * */
        fun checkAndStartKeepLive(homeWatcher: HomeWatcherReceiver, context: Context) {
            //由TimeTickerReceiver控制通知栏显示时,不在此处理
            if (TimeTickerReceiver.useTimeTicker) {
                return
            }

            // Creates the shared TimerNotification lazily; the second null check inside the lock
            // stops two threads from both creating one.
            val notification = TimerNotification.getInstance()
            if (notification == null) {
                synchronized(TimerNotification::class.java) {
                    if (TimerNotification.getInstance() == null) {
                        TimerNotification.setInstance(TimerNotification())
                    }
                }
            }
            // All three must hold: allowed today, more than 60 s since this receiver's last check,
            // and more than 5 min since getLastCheckPushTime. E.g. a check 40 s after the previous
            // one is skipped.
            if (TimerNotification.getInstance()?.canShowToday() == true
                    && System.currentTimeMillis() - homeWatcher.lastCheckTime > 60 * 1000
                    && System.currentTimeMillis() - getLastCheckPushTime() > 5 * 60 * 1000) {
                // Stamped before the network test, so an offline attempt still uses up the 60 s
                // window.
                homeWatcher.lastCheckTime = System.currentTimeMillis()
                if (AdHelper.isNetworkAvailable()) {
                    val intent = Intent(context, TimeTickerService::class.java)
                    KeepLiveService.startServiceRouted(context, intent)
                }
            }
        }

        /**
         * Shared by both key paths and callable from elsewhere to hide every permission prompt
         * view in one call.
         */
        fun resetWidgets() {
            PermissionViewManager.resetPermissionViews()
            PermissionViewManager.dismissBackPopPermission(false)
            PermissionViewManager.dismissGuideFloatView()
            PermissionViewManager.dismissAutoStartPermission(false)
            PermissionViewManager.hideShortcutPermission()
        }

    }
}
