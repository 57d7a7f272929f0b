/*
 * Reports the end of a charging session, either as notification 1101 or by opening this activity.
 * show() reads the session start and end from preferences, clears them, keeps them in companion
 * fields and hands two callbacks to NotificationPostTool: one builds and posts the notification
 * through showChargeEndNotification and fillRemoteViews, the other starts this activity with the
 * duration as an extra. Both paths draw the battery level as a ring into a bitmap, color the level
 * text by the same thresholds and format the duration with formatDuration. onCreate cancels any
 * pending post and the posted notification before filling its own copy of the big layout.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.cylerix.android.battery.widget.BatteryMainView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.cylerix.android.keepbooster.util.ReportFlags
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils

/**
 * Extends NotifyBaseActivity, whose static prepareChannel and showNotification the companion also
 * calls to post the notification.
 */
class NotifyChargeEndActivity : com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity() {
    /**
     * Ring bitmap drawn in onCreate, kept only so onDestroy can recycle it.
     */
    private var bitmap: Bitmap? = null

    companion object {
        @JvmStatic
        fun show(context: Context) {
            // A missing key reads as 0, which the check below rejects.
            var start = PreferenceHelper.getInstance().getLong("KEY_CHARGE_START", 0L)
            var end = PreferenceHelper.getInstance().getLong("KEY_CHARGE_END", 0L)
            
            // Both keys are removed before validation, so a stored session is handled once here
            // even when it proves invalid and nothing is shown.
            PreferenceHelper.getInstance().remove("KEY_CHARGE_START")
            PreferenceHelper.getInstance().remove("KEY_CHARGE_END")
            
            // When ReportFlags.enabled, the stored times are replaced by a session ending now and
            // starting 6000000 ms earlier, which formatDuration renders as "1h40m".
            if (ReportFlags.enabled) {
                start = System.currentTimeMillis() - 6000000
                end = System.currentTimeMillis()
            }
            
            // Returns without posting when a bound is zero or negative or end is not after start,
            // so the duration passed on below is always positive.
            if (start <= 0 || end <= 0 || end <= start) return
            // The session bounds are kept in companion fields for the notification text; the
            // duration also goes with the intent that opens this activity, so onCreate shows it
            // even in a new process.
            chargeStart = start
            chargeEnd = end
            // NotificationPostTool receives two callbacks under the tag "Charge_end": the first
            // posts notification 1101, the second opens this activity directly.
            NotificationPostTool.postAcNotify(1101, {
                // Without notification permission nothing is posted and KEY_LAST_CHARGE_END is not
                // written; only an auth failure is reported.
                if (!PermissionsHelper.hasNotificationPermission(context)) {
                    NotifyTracker.reportAuthFail()
                } else {
                    NotifyTracker.reportPushShow("Charge_end")
                    PreferenceHelper.getInstance().putLong("KEY_LAST_CHARGE_END", System.currentTimeMillis())
                    showChargeEndNotification(context)
                }
            }, {
                PreferenceHelper.getInstance().putLong("KEY_LAST_CHARGE_END", System.currentTimeMillis())
                // KEY_LAST_CHARGE_END is written before the launch, and a failing startActivity is
                // swallowed, so show returns normally either way.
                try {
                    val intent = Intent(context, NotifyChargeEndActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("charge_duration", chargeEnd - chargeStart)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                }
            }, "Charge_end")
        }

        @JvmField var sharedBitmap: Bitmap? = null
        /**
         * Session bounds set by show; they stay 0 until show runs in the current process.
         */
        private var chargeStart: Long = 0
        private var chargeEnd: Long = 0

        /**
         * Returns false, with the stack trace printed, if any step throws, including the cast of
         * the system service.
         */
        private fun showChargeEndNotification(context: Context): Boolean {
             return try {
                val notiManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity.prepareChannel(context, "global_channel2", "global_channel", 1101, notiManager)
                 
                val intent = Intent(context, NotifyChargeEndActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("charge_duration", chargeEnd - chargeStart)
                // Request code 1101 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so a repeat post carries the newest charge_duration; FLAG_IMMUTABLE
                // is required from Android 12 on.
                val pendingIntent = PendingIntent.getActivity(context, 1101, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                 
                val cancelIntent = Intent(context, NotificationCleanReceiver::class.java)
                cancelIntent.action = "chargeend"
                cancelIntent.putExtra("notifyId", 1101)
                // Dismissing the notification broadcasts action "chargeend" with notifyId 1101 to
                // NotificationCleanReceiver; sharing request code 1101 with the content intent is
                // fine because one is an activity and the other a broadcast PendingIntent.
                val deleteIntent = PendingIntent.getBroadcast(context, 1101, cancelIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                 
                val bigRemoteViews = RemoteViews(context.packageName, R.layout.notification_guardhighbig)
                 
                // Android 12 and later use the btn2 variant of the small layout, the rest the btn
                // variant.
                val smallRemoteViews: RemoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.notification_guardhighsmall_btn2)
                } else {
                    RemoteViews(context.packageName, R.layout.notification_guardhighsmall_btn)
                }
                 
                fillRemoteViews(context, bigRemoteViews, smallRemoteViews, 1101)
                 
                // For a 5400 s session the title formats "1h30m" into R.string.charged_for.
                val title = context.getString(R.string.charged_for, formatDuration(chargeEnd - chargeStart))
                 
                com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity.showNotification(context, title, 1101, "Charge_end", deleteIntent, pendingIntent, bigRemoteViews, smallRemoteViews, notiManager)
                 
                 true
             } catch (e: Throwable) {
                 e.printStackTrace()
                 false
             }
        }
        
        /**
         * Writes the same data into both layouts but not identically: the big one gets the drawn
         * ring and the level in tv_num, the small one a fixed icon and the duration in tv_num.
         */
        private fun fillRemoteViews(context: Context, bigRemoteViews: RemoteViews, smallRemoteViews: RemoteViews, notificationId: Int) {
            // Prepare intent for clicks
            val intent = Intent(context, NotifySplashActivity::class.java)
            // type 20 is the same value the in-activity clean button passes to
            // NotifySplashActivity.
            intent.putExtra("type", 20) 
            intent.putExtra("notifyId", notificationId)
            
            // Apply layout and text styles when required
            if (RemoteViewHelper.needsStyling()) {
                RemoteViewHelper.getInstance(context).applyBackgroundStyle(bigRemoteViews, R.id.layout_circle)
                RemoteViewHelper.getInstance(context).applyBackgroundStyle(smallRemoteViews, R.id.layout_circle)
                RemoteViewHelper.getInstance(context).applyTextStyle(bigRemoteViews, R.id.tv_title1)
                RemoteViewHelper.getInstance(context).applyTextStyle(bigRemoteViews, R.id.tv_title2)
                RemoteViewHelper.getInstance(context).applyTextStyle(smallRemoteViews, R.id.tv_title2)
                RemoteViewHelper.getInstance(context).applyTextStyle(smallRemoteViews, R.id.tv_title1)
            }
            
            // Same request code as the notification's content intent but a different target
            // component, so Intent.filterEquals keeps them as separate PendingIntents.
            val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            
            // Circle Drawing
            val bitmapview = LayoutInflater.from(context).inflate(R.layout.item_notification_circle, null, false)
            // RemoteViews can only host built-in view types, so the BatteryMainView is inflated
            // off-screen and drawn into a bitmap below.
            val batteryProgressView = bitmapview.findViewById<BatteryMainView>(R.id.cpu_view)
            val batterLevel = BatteryInfo.batteryLevel
             
            // Color Logic
            if (batterLevel > 80) {
                bigRemoteViews.setTextColor(R.id.tv_num, Color.parseColor("#08D094"))
                bigRemoteViews.setTextColor(R.id.tv_unit, Color.parseColor("#08D094"))
                batteryProgressView.setProgressColor(Color.parseColor("#08D094"))
                batteryProgressView.setPercentValue(batterLevel)
            } else if (batterLevel > 20) {
                bigRemoteViews.setTextColor(R.id.tv_num, Color.parseColor("#08D094"))
                bigRemoteViews.setTextColor(R.id.tv_unit, Color.parseColor("#08D094"))
                batteryProgressView.setProgressColor(Color.parseColor("#08D094"))
                batteryProgressView.setPercentValue(batterLevel)
            } else {
                bigRemoteViews.setTextColor(R.id.tv_num, Color.parseColor("#E83323"))
                bigRemoteViews.setTextColor(R.id.tv_unit, Color.parseColor("#E83323"))
                batteryProgressView.setProgressColor(Color.parseColor("#E83323"))
                batteryProgressView.setPercentValue(batterLevel)
            }

            // Bitmap Rendering
            try {
                 // Measuring and laying out give the detached view a size before drawing; it is
                 // laid out as a 114 dp square, matching the bitmap.
                 bitmapview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                 val width = DeviceUtils.dpToPx(114f)
                 bitmapview.layout(0, 0, width, width)
                 val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
                 batteryProgressView.drawToCanvas(Canvas(bitmap))
                 bigRemoteViews.setImageViewBitmap(R.id.iv_icon, bitmap)
                 
                 // If drawing throws, iv_icon keeps the layout's image and sharedBitmap its
                 // previous value.
                 sharedBitmap = bitmap
            } catch (e: Throwable) { }

            // Text Binding
            bigRemoteViews.setTextViewText(R.id.tv_title1, context.getString(R.string.charging_time))
            bigRemoteViews.setTextViewText(R.id.tv_num1, formatDuration(chargeEnd - chargeStart))
            bigRemoteViews.setTextViewText(R.id.tv_title2, context.getString(R.string.charged_to))
            bigRemoteViews.setTextViewText(R.id.tv_num2, context.getString(R.string.x_percent, batterLevel.toString()))
            bigRemoteViews.setTextViewText(R.id.tv_num, batterLevel.toString())
            
            smallRemoteViews.setTextViewText(R.id.tv_title1, context.getString(R.string.charging_time))
            // In the small layout tv_num shows the duration, whereas in the big layout it shows
            // the level.
            smallRemoteViews.setTextViewText(R.id.tv_num, formatDuration(chargeEnd - chargeStart))
            smallRemoteViews.setTextViewText(R.id.tv_title2, context.getString(R.string.charged_to))
            smallRemoteViews.setTextViewText(R.id.tv_num2, context.getString(R.string.x_percent, batterLevel.toString()))
            
            smallRemoteViews.setImageViewResource(R.id.iv_icon, R.drawable.ic_set_icon_normal)
            smallRemoteViews.setImageViewResource(R.id.iv_close, R.drawable.icon_noti_close_g)

            // Buttons
            bigRemoteViews.setTextViewText(R.id.tv_clean, context.getString(R.string.clean))
            smallRemoteViews.setTextViewText(R.id.tv_clean, context.getString(R.string.clean))
            
            // Hide the small layout's icons on Android 13+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                 // On Android 13 and later the small layout shows neither its icon nor its close
                 // image set just above.
                 smallRemoteViews.setViewVisibility(R.id.iv_close, View.GONE)
                 smallRemoteViews.setViewVisibility(R.id.iv_icon, View.GONE)
            }
            
             // Android 12+ layout adjustments
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bigRemoteViews.setViewVisibility(R.id.iv_set, View.GONE)
                // setViewLayoutHeight is an Android 12 API, which this check also guards; 212f
                // with COMPLEX_UNIT_DIP sets the content height in dp.
                bigRemoteViews.setViewLayoutHeight(R.id.layout_content, 212f, TypedValue.COMPLEX_UNIT_DIP)
                bigRemoteViews.setViewPadding(R.id.layout_info_group, 0, 0, 0, 0)
             }
             
             // iv_anim is hidden on every version.
             bigRemoteViews.setViewVisibility(R.id.iv_anim, View.GONE)

            // Bind Actions
            bigRemoteViews.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            // Tapping the clean button or the content area of either layout opens
            // NotifySplashActivity through the intent built above.
            bigRemoteViews.setOnClickPendingIntent(R.id.layout_content, pendingIntent)
            smallRemoteViews.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            smallRemoteViews.setOnClickPendingIntent(R.id.layout_content, pendingIntent)
        }

        fun formatDuration(millis: Long): String {
            val seconds = millis / 1000
            // Comparisons are strict, so boundary values fall one branch lower; up to 60 s prints
            // seconds mod 60, which makes exactly 60 s "0s" and 45 s "45s".
            return when {
                // Anything over a day caps at "24h"; exactly 86400 s goes to the next branch and
                // also yields "24h".
                seconds > 86400 -> "24h"
                // Over an hour, leftover seconds are dropped: 5400 s gives "1h30m", 7200 s gives
                // "2h" with no minutes part.
                seconds > 3600 -> {
                    val minutes = (seconds % 3600) / 60
                    if (minutes == 0L) "${seconds / 3600}h" else "${seconds / 3600}h${minutes}m"
                }
                // Exactly 3600 s lands here as "60m"; 90 s gives "1m" since the remainder is
                // truncated.
                seconds > 60 -> "${seconds / 60}m"
                else -> "${seconds % 60}s"
            }
        }
    }
    
    /**
     * Fills the big notification layout in the activity with the same ring, colors and text as the
     * notification, then wires close and clean actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayoutToContainer(R.layout.notification_guardhighbig)
        setupWindow()

        // Cancels any queued "Charge_end" post and removes notification 1101, so the notification
        // is not left showing while this screen is open.
        NotificationPostTool.cancelPendingPost("Charge_end", null)
        NotificationManagerCompat.from(this).cancel(1101)



        val batterLevel = BatteryInfo.batteryLevel
        val bitmapview = LayoutInflater.from(this).inflate(R.layout.item_notification_circle, null, false)
        val batteryProgressView = bitmapview.findViewById<BatteryMainView>(R.id.cpu_view)
        
        // Same thresholds as fillRemoteViews: above 20 uses #08D094, 20 or below uses #E83323.
        if (batterLevel > 80) {
             findViewById<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#08D094"))
             findViewById<TextView>(R.id.tv_unit).setTextColor(Color.parseColor("#08D094"))
             batteryProgressView.setProgressColor(Color.parseColor("#08D094"))
             batteryProgressView.setPercentValue(batterLevel)
        } else if (batterLevel > 20) {
             findViewById<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#08D094"))
             findViewById<TextView>(R.id.tv_unit).setTextColor(Color.parseColor("#08D094"))
             batteryProgressView.setProgressColor(Color.parseColor("#08D094"))
             batteryProgressView.setPercentValue(batterLevel)
        } else {
             findViewById<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#E83323"))
             findViewById<TextView>(R.id.tv_unit).setTextColor(Color.parseColor("#E83323"))
             batteryProgressView.setProgressColor(Color.parseColor("#E83323"))
             batteryProgressView.setPercentValue(batterLevel)
        }

        try {
            bitmapview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val width = DeviceUtils.dpToPx(114f)
            // Here the view is laid out at its measured size, while the bitmap it draws into is a
            // 114 dp square.
            bitmapview.layout(0, 0, bitmapview.measuredWidth, bitmapview.measuredHeight)
            val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
            batteryProgressView.drawToCanvas(Canvas(bitmap))
            findViewById<ImageView>(R.id.iv_icon).setImageBitmap(bitmap)
            // Kept for onDestroy to recycle; if anything above throws, iv_icon keeps its layout
            // image and the field stays null.
            this.bitmap = bitmap
        } catch (e: Throwable) {}

        findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.icon_noti_close_w)
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.shape_gradient_green_noti_btn)
        findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.bg_guard_notification)

        findViewById<TextView>(R.id.tv_title1).setText(getString(R.string.charging_time))
        // Prefers the charge_duration extra; the companion fields are the fallback and hold 0 in a
        // process where show has not run, giving "0s".
        findViewById<TextView>(R.id.tv_num1).setText(formatDuration(intent.getLongExtra("charge_duration", chargeEnd - chargeStart)))
        findViewById<TextView>(R.id.tv_title2).setText(getString(R.string.charged_to))
        findViewById<TextView>(R.id.tv_num2).setText(getString(R.string.x_percent, batterLevel.toString()))
        findViewById<TextView>(R.id.tv_num).setText(batterLevel.toString())
        findViewById<TextView>(R.id.tv_clean).setText(R.string.clean)

        findViewById<View>(R.id.fl_close).setOnClickListener {
            closeWithAnimation()
        }
        
        // Starts the splash with type 20 and then closes this screen.
        findViewById<View>(R.id.tv_clean).setOnClickListener {
            val intent = Intent(this, com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity::class.java)
            intent.putExtra("type", 20)
            startActivity(intent)
            closeWithAnimation()
        }
        
        // Slide in the bottom layout
        val bottomLayout = findViewById<View>(R.id.layout_bottom)
        scheduleSlideIn(bottomLayout, 300L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only this activity's own bitmap is recycled; sharedBitmap is left as it is.
        bitmap?.recycle()
        bitmap = null
    }

    /**
     * Back closes with the same animation as the close button; super.onBackPressed is not called.
     */
    override fun onBackPressed() {
        closeWithAnimation()
    }

}
