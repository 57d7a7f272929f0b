/*
 * Shows a CPU alert either as a full-screen activity or as a system notification built from
 * RemoteViews. Both forms read the memory usage ratio and the BatteryInfo temperature, print the
 * temperature and a percentage in red, and send the clean action to NotifySplashActivity with type
 * 11. The companion's show passes NotificationPostTool.postAcNotify one lambda that posts the
 * notification and one that starts this activity. The notification lambda checks permission, then
 * postNotification builds pending intents, inflates the layouts, fills them through
 * bindNotificationViews and hands everything to showNotification. Both paths use the shared
 * NOTIFY_ID 1101 and tag "Cpu", and both call saveCpuCdTime.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.motion.widget.getMemoryUsageRatio
import androidx.constraintlayout.motion.widget.saveCpuCdTime
import androidx.core.app.NotificationManagerCompat

import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.service.TimerNotification
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.pelrivik.android.base.utils.PermissionsHelper

import java.text.DecimalFormat

class NotifyCpuActivity : NotifyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be added before initView runs, because every findViewById call in
        // initView dereferences its result and would throw on a missing view.
        addLayoutToContainer(R.layout.notify_cpu)
        setupWindow()
        initView()
    }

    fun initView() {
        // The lambda does the same bookkeeping as the notification path in show: it records the
        // "notification" event and raises TimerNotification's show count.
        NotificationPostTool.cancelPendingPost(tag) {
            try {
                EventStatistics.onEvent("notification")
            } catch (e: Throwable) {
                // statistics failures are ignored
            }
            TimerNotification.getInstance()?.incrementShowCount()
        }

        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // Removes any posted CPU notification with id 1101, so the notification and this activity
        // are not both on screen.
        notificationManagerCompat.cancel(NOTIFY_ID)
        saveCpuCdTime()
        findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.notify_optimization_close)
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.button_bg_common_red)
        findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.notify_garbage_header)

        val usage = getMemoryUsageRatio(this)

        // getMemoryUsageRatio gives usage as a fraction, so 0.372 becomes 37.2 here. "#.#" then shows at most one
        // decimal, so 37.25 prints as 37.2 or 37.3 depending on rounding, and 50.0 prints as 50.
        val progress = usage * 100
        // The value returned by loadTemperature is discarded by let, and the value read is the
        // BatteryInfo.temperature property afterwards.
        val temperature = BatteryInfo.loadTemperature().let { BatteryInfo.temperature }

        findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.notify_cpu_red)
        findViewById<TextView>(R.id.tv_title1).text = getString(R.string.cpurate)
        // This view shows the temperature through the formatter that includes the unit symbol. The
        // small notification view instead pairs formatFahrenheit with a separate unit text.
        findViewById<TextView>(R.id.tv_num).text = TemperatureFormatter.formatTemperatureOtherUnitWithSymbol(temperature.toDouble(), this)

        findViewById<TextView>(R.id.tv_title2).text = getString(R.string.cpuusage)
        findViewById<TextView>(R.id.tv_num2).text = DecimalFormat("#.#").format(progress) + "%"
        findViewById<TextView>(R.id.tv_clean).setText(R.string.cleaning)
        findViewById<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#EE5151"))

        NotificationPostTool.postedTags

        findViewById<View>(R.id.fl_close)
                .setOnClickListener {
                    closeWithAnimation()
                }

        // Extra type=11 matches the openIntent built in bindNotificationViews, so the splash
        // screen gets the same value from either entry point.
        findViewById<View>(R.id.tv_clean)
                .setOnClickListener {
                    startActivity(Intent(this, NotifySplashActivity::class.java)
                            .putExtra("type", 11))
                    closeWithAnimation()
                }

        scheduleSlideIn(findViewById<FrameLayout>(R.id.layout_bottom), 300)
    }

    override fun onBackPressed() {
        NotificationPostTool.postedTags
        closeWithAnimation()
    }

    /**
     * Any loss of focus, including starting the splash activity from the clean button, runs
     * closeWithAnimation.
     */
    override fun onPause() {
        super.onPause()
        closeWithAnimation()
    }

    companion object {
        /**
         * Used as the notification id and as the request code of every PendingIntent in this
         * class.
         */
        private const val NOTIFY_ID = 1101
        /**
         * Passed to cancelPendingPost, postAcNotify, reportPushShow and showNotification.
         */
        private const val tag = "Cpu"

        @JvmStatic
        fun show(context: Context) {
            // The first lambda posts the notification. The second opens the full-screen activity
            // instead. NotificationPostTool.postAcNotify chooses between them.
            NotificationPostTool.postAcNotify(NOTIFY_ID, {
                // Without notification permission, the lambda reports the failure and returns
                // before posting or updating any counter.
                if (!PermissionsHelper.canNotify(context)) {
                    NotifyTracker.reportAuthFail()
                    return@postAcNotify
                }
                NotifyTracker.reportPushShow(tag)
                // The Boolean result is not checked, so the event and show count below are updated
                // even when posting failed.
                postNotification(context)
                try {
                    EventStatistics.onEvent("notification")
                } catch (e: Throwable) {
                    // statistics failures are ignored
                }
                TimerNotification.getInstance()?.incrementShowCount()
            }, {
                // runCatching swallows any exception from starting the activity.
                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
                runCatching {
                    context.startActivity(Intent(context, NotifyCpuActivity::class.java)
                            .apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                }
            }, tag)
        }

        /**
         * Fills the expanded view and the small view in place. requestCode serves as both the
         * PendingIntent request code and the "notifyId" extra.
         */
        private fun bindNotificationViews(context: Context, contentView: RemoteViews, smallContentView: RemoteViews, requestCode: Int) {
            val openIntent = Intent(context, NotifySplashActivity::class.java)
                    .putExtra("type", 11)
                    .putExtra("notifyId", requestCode)
            // Extra styling is applied only when RemoteViewHelper reports it is enabled.
            if (RemoteViewHelper.isEnabled()) {
                RemoteViewHelper.get(context).styleTitle(contentView, R.id.ll_content)
                RemoteViewHelper.get(context).styleText(contentView, R.id.tv_num2)
                RemoteViewHelper.get(context).styleTitle(smallContentView, R.id.ll_content)
            }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code and target. FLAG_IMMUTABLE is required for apps targeting Android 12
            // and later.
            val pendingIntent = PendingIntent.getActivity(context, requestCode, openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val usage = getMemoryUsageRatio(context)

            val progress = usage * 100
            val temperature = BatteryInfo.loadTemperature().let { BatteryInfo.temperature }

            smallContentView.setViewVisibility(R.id.tv_num, View.VISIBLE)
            smallContentView.setViewVisibility(R.id.tv_unit, View.VISIBLE)

            contentView.setTextColor(R.id.tv_num, Color.parseColor("#EE5151"))
            contentView.setTextViewText(R.id.tv_title1, context.getString(R.string.cpurate))
            contentView.setTextViewText(R.id.tv_num, TemperatureFormatter.formatTemperatureOtherUnitWithSymbol(temperature * 1.0, context))

            contentView.setTextViewText(R.id.tv_title2, context.getString(R.string.cpuusage))
            contentView.setTextViewText(R.id.tv_num2, DecimalFormat("#.#").format(progress) + "%")
            contentView.setImageViewResource(R.id.iv_icon, R.drawable.notify_cpu_red)

            //小尺寸
            smallContentView.setTextViewText(R.id.ll_content, context.getString(R.string.max_temperature))
            smallContentView.setTextViewText(R.id.tv_num, TemperatureFormatter.formatFahrenheit(temperature.toDouble(), context))
            smallContentView.setTextViewText(R.id.tv_unit, TemperatureFormatter.getTemperatureUnit(context))
            smallContentView.setImageViewResource(R.id.iv_icon, R.drawable.optimize_cpu_heat_ic)

            smallContentView.setTextColor(R.id.tv_num, Color.parseColor("#EE5151"))
            smallContentView.setTextColor(R.id.tv_unit, Color.parseColor("#EE5151"))

            contentView.setTextViewText(R.id.tv_clean, context.getString(R.string.cleaning))
            smallContentView.setTextViewText(R.id.tv_clean, context.getString(R.string.cleaning))

            // On API 33 and above, the small view hides its icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                smallContentView.setViewVisibility(R.id.iv_icon, View.GONE)
            }
            // On API 31 and above, the expanded view drops its divider, fixes ll_guide at 230dp
            // and clears the clean button's padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentView.setViewVisibility(R.id.iv_dv1, View.GONE)
                contentView.setViewLayoutHeight(R.id.ll_guide, 230f, TypedValue.COMPLEX_UNIT_DIP)
                contentView.setViewPadding(R.id.ll_clean, 0, 0, 0, 0)
            }
            // The activity inflates the same notify_cpu layout, so the close button has to be
            // hidden in the notification, where it has no handler.
            contentView.setViewVisibility(R.id.fl_close, View.GONE)

            // The clean button and the ll_guide area in both views fire the same splash
            // PendingIntent.
            contentView.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            contentView.setOnClickPendingIntent(R.id.ll_guide, pendingIntent)

            smallContentView.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            smallContentView.setOnClickPendingIntent(R.id.ll_guide, pendingIntent)
        }

        /**
         * Returns true once showNotification has been called, or false after printing the stack
         * trace of any exception thrown along the way.
         */
        private fun postNotification(context: Context): Boolean {
            return runCatching {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                prepareChannel(context, "global_channel2", "global_channel", NOTIFY_ID, notificationManager)
                // Tapping the notification body opens NotifyCpuActivity, while its buttons open
                // NotifySplashActivity. Both use request code 1101 but stay separate
                // PendingIntents because their target components differ.
                val pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID,
                        Intent(context, NotifyCpuActivity::class.java)
                                .apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // Broadcast to NotificationCleanReceiver carrying the notification id. It is
                // handed to showNotification as piDelete.
                val deleteIntent = Intent(context, NotificationCleanReceiver::class.java)
                deleteIntent.putExtra("notifyId", NOTIFY_ID)
                val piDelete = PendingIntent.getBroadcast(context,
                        NOTIFY_ID,
                        deleteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val remoteView = RemoteViews(context.packageName, R.layout.notify_cpu)
                // The small layout depends on the platform: notify_cpu_mini_new from API 31 on,
                // notify_cpu_mini before.
                val remoteViewSmall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.notify_cpu_mini_new)
                } else {
                    RemoteViews(context.packageName, R.layout.notify_cpu_mini)
                }
                bindNotificationViews(context, remoteView, remoteViewSmall, NOTIFY_ID)
                // Recorded after the views are bound and before the notification is shown. The
                // activity path records it as well.
                saveCpuCdTime()

                // The string notification_extreme_title becomes contentText, while the RemoteViews
                // carry the actual figures.
                val contentText = context.getString(R.string.notification_extreme_title)
                showNotification(context, contentText, NOTIFY_ID, tag, piDelete, pendingIntent, remoteView, remoteViewSmall, notificationManager)
                true
            }.getOrElse {
                it.printStackTrace()
                false
            }
        }
    }
}
