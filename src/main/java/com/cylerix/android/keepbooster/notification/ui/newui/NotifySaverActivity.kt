/*
 * Shows a battery saver prompt either as a full activity or as a system notification, both filled
 * with the current BatteryInfo level. The companion's show hands NotificationPostTool two
 * callbacks under the tag "Saver". One checks the permission, records the show and posts a
 * notification built by postNotification and fillRemoteViews; the other starts this activity
 * directly. When the activity opens, initView cancels notification 1101 and any pending post for
 * the tag, fills the views and wires the close and action buttons. Id 1101 ties together the
 * notification, its channel setup and the request codes of its PendingIntents.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.service.TimerNotification
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.pelrivik.android.base.utils.PermissionsHelper

import kotlin.jvm.JvmStatic
import androidx.constraintlayout.motion.widget.saveBatteryCdTime

class NotifySaverActivity : NotifyBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        // The layout must be added before initView runs, since its findViewById calls look up
        // views that exist only once notify_saver is in the container.
        super.onCreate(bundle)
        addLayoutToContainer(R.layout.notify_saver)
        setupWindow()
        initView()
    }

    fun initView() {
        // The block passed with the tag repeats the bookkeeping done in show. It creates the
        // shared TimerNotification if none exists, with a second null check under the class lock
        // so two racing callers still end up with one instance. It then counts a show and calls
        // saveBatteryCdTime. When the block runs is decided by NotificationPostTool.
        NotificationPostTool.cancelPendingPost("Saver") {
            if (TimerNotification.getInstance() == null) {
                synchronized(TimerNotification::class.java) {
                    if (TimerNotification.getInstance() == null) {
                        TimerNotification.setInstance(TimerNotification())
                    }
                }
            }
            TimerNotification.getInstance()?.incrementShowCount()
            saveBatteryCdTime()
        }
        // Removes any system notification posted under the same id that postNotification uses, so
        // the prompt is not left showing in both places.
        NotificationManagerCompat.from(this).cancel(1101)
        findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.ic_close_notify)
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.bg_c1_16_radius)
        findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.bg_noti_16_radius)
        // The level is shown as a bare number, so a level of 42 appears as 42 with no percent sign
        // added here.
        findViewById<TextView>(R.id.tv_num).text = BatteryInfo.batteryLevel.toString()
        findViewById<TextView>(R.id.tv_content).text = getString(R.string.notify_saver_content)
        findViewById<TextView>(R.id.tv_content3).text = getString(R.string.notify_saver_content3)
        findViewById<TextView>(R.id.tv_content).setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_saver_arrow,
            0,
            0,
            0
        )
        findViewById<TextView>(R.id.tv_content3).setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_saver_arrow_2,
            0,
            0,
            0)
        findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_battery_saver)
        findViewById<TextView>(R.id.tv_clean).setText(R.string.new_recommend_list_action_2)
        NotificationPostTool.postedTags
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            closeWithAnimation()
        }
        // The action opens NotifySplashActivity with type 5, the same extra that the
        // notification's click intent carries in fillRemoteViews, and then closes this screen.
        findViewById<TextView>(R.id.tv_clean).setOnClickListener {
            val intent = Intent(this, NotifySplashActivity::class.java)
            intent.putExtra("type", 5)
            startActivity(intent)
            closeWithAnimation()
        }
        // Slides the bottom panel in, passing 300 to scheduleSlideIn from the base class.
        scheduleSlideIn(findViewById<FrameLayout>(R.id.layout_bottom), 300)
    }

    override fun onBackPressed() {
        NotificationPostTool.postedTags
        closeWithAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Finishing on pause means that leaving the screen closes the prompt instead of keeping it
        // in the back stack.
        finish()
    }

    companion object {
        @JvmStatic
        fun show(context: Context) {
            // Hands both ways of showing to NotificationPostTool under id 1101 and tag "Saver".
            // The first callback posts a notification, and the second launches the activity.
            NotificationPostTool.postAcNotify(1101, {
                // Without the permission that PermissionsHelper checks, only an auth failure is
                // reported; nothing is posted and no show is counted.
                if (!PermissionsHelper.hasPermission(context)) {
                    NotifyTracker.reportAuthFail()
                } else {
                    NotifyTracker.reportPushShow("Saver")
                    // Uses the same lazy creation and show counting as initView.
                    if (TimerNotification.getInstance() == null) {
                        synchronized(TimerNotification::class.java) {
                            if (TimerNotification.getInstance() == null) {
                                TimerNotification.setInstance(TimerNotification())
                            }
                        }
                    }
                    TimerNotification.getInstance()?.incrementShowCount()
                    saveBatteryCdTime()
                    postNotification(context)
                }
            }, {
                try {
                    val intent = Intent(context, NotifySaverActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is needed for an Activity start when the
                    // context may not be an Activity. Any failure here is swallowed, so a blocked
                    // background launch leaves nothing shown.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (th: Throwable) {
                }
            }, "Saver")
        }

        /**
         * Returns true once showNotification is reached without error. Any Throwable from channel
         * setup, view building or posting is printed and turned into false.
         */
        private fun postNotification(context: Context): Boolean {
            return try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                NotifyBaseActivity.prepareChannel(context,
                    "global_channel2",
                    "global_channel",
                    1101,
                    notificationManager)
                val intent = Intent(context, NotifySaverActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The activity and broadcast PendingIntents share request code 1101 but target
                // different components, so neither replaces the other. FLAG_UPDATE_CURRENT
                // refreshes the extras of an existing match, and FLAG_IMMUTABLE stops the sender
                // from altering them.
                val activity = PendingIntent.getActivity(context,
                    1101,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                // Carries notifyId 1101 to NotificationCleanReceiver; showNotification receives
                // this broadcast alongside the content intent.
                val cleanIntent = Intent(context, NotificationCleanReceiver::class.java)
                cleanIntent.putExtra("notifyId", 1101)
                val broadcast = PendingIntent.getBroadcast(context,
                    1101,
                    cleanIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                val remoteViews = RemoteViews(context.packageName, R.layout.notify_saver)
                // The expanded view always uses notify_saver, while the collapsed view switches to
                // a separate layout from API 31 on.
                val remoteViews2 = if (Build.VERSION.SDK_INT >= 31) {
                    RemoteViews(context.packageName, R.layout.notify_saver_small_v31)
                } else {
                    RemoteViews(context.packageName, R.layout.notify_saver_small)
                }
                fillRemoteViews(context, remoteViews, remoteViews2, 1101)
                NotifyBaseActivity.showNotification(context,
                    context.getString(R.string.notify_saver_text),
                    1101,
                    "Saver",
                    broadcast,
                    activity,
                    remoteViews,
                    remoteViews2,
                    notificationManager)
                true
            } catch (th: Throwable) {
                th.printStackTrace()
                false
            }
        }

        // Fills the big and small notification layouts and their click targets
        private fun fillRemoteViews(context: Context, remoteViews: RemoteViews, remoteViews2: RemoteViews, notifyId: Int) {
            // Clicks on either layout open NotifySplashActivity with type 5 and the notification
            // id. This intent differs from postNotification's intent by its target class, so
            // reusing request code 1101 does not clash with it.
            val intent = Intent(context, NotifySplashActivity::class.java)
            intent.putExtra("type", 5)
            intent.putExtra("notifyId", notifyId)
            // Styling through RemoteViewHelper is skipped when it reports no support, but the
            // texts below are still set.
            if (RemoteViewHelper.isSupported()) {
                RemoteViewHelper.getInstance(context).applyStyle(remoteViews, R.id.tv_notification_content)
                RemoteViewHelper.getInstance(context).applyStyle(remoteViews, R.id.tv_notification_content3)
                RemoteViewHelper.getInstance(context).applyStyle(remoteViews2, R.id.tv_notification_content)
            }
            val activity = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The collapsed layout shows the battery number and percent, which
            // may be hidden by default.
            remoteViews2.setViewVisibility(R.id.power, View.VISIBLE)
            remoteViews2.setViewVisibility(R.id.power_percent, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_notification_content, context.getString(R.string.notify_saver_content))
            remoteViews.setTextViewText(R.id.tv_notification_content3,
                context.getString(R.string.notify_saver_content3))
            remoteViews.setTextViewCompoundDrawablesRelative(R.id.tv_notification_content,
                R.drawable.ic_saver_arrow,
                0,
                0,
                0)
            remoteViews.setTextViewCompoundDrawablesRelative(R.id.tv_notification_content3,
                R.drawable.ic_saver_arrow_2,
                0,
                0,
                0)
            remoteViews2.setTextViewText(R.id.tv_notification_content, context.getString(R.string.notify_saver_text))
            remoteViews2.setTextColor(R.id.power, Color.parseColor("#FF7F0A"))
            remoteViews2.setTextColor(R.id.power_percent, Color.parseColor("#FF7F0A"))
            remoteViews2.setImageViewResource(R.id.icon, R.drawable.ic_battery_saver)
            remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_battery_saver)
            // The level is read once so both layouts show the same value. The collapsed layout
            // adds a separate percent sign, for example 42 followed by %.
            val batteryLevel = BatteryInfo.batteryLevel
            remoteViews.setTextViewText(R.id.power, batteryLevel.toString())
            remoteViews2.setTextViewText(R.id.power, batteryLevel.toString())
            remoteViews2.setTextViewText(R.id.power_percent, "%")
            remoteViews.setTextViewText(R.id.clean, context.getString(R.string.new_recommend_list_action_2))
            remoteViews2.setTextViewText(R.id.clean, context.getString(R.string.new_recommend_list_action_2))
            // From API 33 the collapsed layout drops its icon.
            if (Build.VERSION.SDK_INT >= 33) {
                remoteViews2.setViewVisibility(R.id.icon, View.GONE)
            }
            // From API 31 the header row is hidden and ll_num loses its padding. r2 is also set to
            // 176 in unit 1, which is TypedValue.COMPLEX_UNIT_DIP. setViewLayoutHeight only exists
            // from API 31, and this check guards it as well.
            if (Build.VERSION.SDK_INT >= 31) {
                remoteViews.setViewVisibility(R.id.rl_notification, View.GONE)
                remoteViews.setViewLayoutHeight(R.id.r2, 176f, 1)
                remoteViews.setViewPadding(R.id.ll_num, 0, 0, 0, 0)
            }
            // The notification has no close button because dismissing is left to
            // the system swipe.
            remoteViews.setViewVisibility(R.id.ll_close, View.GONE)
            // The clean button and the r2 container in each layout all fire the same splash
            // intent, so a tap on any of them opens it.
            remoteViews.setOnClickPendingIntent(R.id.clean, activity)
            remoteViews.setOnClickPendingIntent(R.id.r2, activity)
            remoteViews2.setOnClickPendingIntent(R.id.clean, activity)
            remoteViews2.setOnClickPendingIntent(R.id.r2, activity)
        }
    }
}
