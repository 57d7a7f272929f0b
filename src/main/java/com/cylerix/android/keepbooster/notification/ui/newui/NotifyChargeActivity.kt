/*
 * Shows a charging notice as a full activity or as a system notification, both built from the
 * current BatteryInfo level and voltage. The companion's show hands NotificationPostTool two
 * paths: one posts notification 1101 through sendNotification and buildRemoteViews, the other
 * starts this activity. onCreate cancels notification 1101 and fills the activity layout with the
 * same level-based colours, icon and text the notification uses. Both paths draw the battery gauge
 * into a 114dp bitmap offscreen because RemoteViews and ImageView can only take a finished image.
 * onDestroy recycles the activity's bitmap.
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
import android.widget.RemoteViews

import androidx.core.app.NotificationManagerCompat

import com.cylerix.android.battery.widget.BatteryMainView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils

import kotlinx.android.synthetic.main.notification_remoteview_charge.*

import java.text.DecimalFormat

/**
 * Charging Notification Activity (New UI)
 */
class NotifyChargeActivity : NotifyBaseActivity() {
    /**
     * Holds the gauge bitmap drawn in onCreate so that onDestroy can recycle it; it stays null if
     * drawing failed.
     */
    private var bitmap: Bitmap? = null

    override fun onBackPressed() {
        closeWithAnimation()
    }

    /**
     * Builds the screen from BatteryInfo at creation time only; nothing here refreshes it while
     * the activity stays open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayoutToContainer(R.layout.notification_remoteview_charge)
        setupWindow()

        // The callback stores the current time in whole seconds under last_charge_push_time, the
        // same key and unit that show writes.
        NotificationPostTool.cancelPendingPost("Battery") {
            val spf = PreferenceHelper.getInstance()
            spf.putLong("last_charge_push_time", System.currentTimeMillis() / 1000)
        }

        // 1101 is the id sendNotification posts under, so opening this screen removes the matching
        // notification from the shade.
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(1101)

        // This view is never attached to the window; it is inflated only so its BatteryMainView
        // can be drawn into a bitmap.
        val view = LayoutInflater.from(this).inflate(R.layout.notification_charge_view, null, false)
        val batteryMainView = view.findViewById<BatteryMainView>(R.id.battery_main_view)
        val level = BatteryInfo.batteryLevel
        // Levels above 20 get the normal text colour, arrow and progress colour, and levels of 20
        // or less get the red arrow and the low-battery colour; for example 15 takes the last
        // branch.
        if (level > 80) {
            tv_num.setTextColor(Color.parseColor("#007CF0"))
            iv_icon2.setImageResource(R.drawable.noti_ico_arrow)
            batteryMainView.setProgressColor(Color.parseColor("#08D094"))
            batteryMainView.setPercentValue(level)
        } else if (level > 20) {
            tv_num.setTextColor(Color.parseColor("#007CF0"))
            iv_icon2.setImageResource(R.drawable.noti_ico_arrow)
            batteryMainView.setProgressColor(Color.parseColor("#08D094"))
            batteryMainView.setPercentValue(level)
        } else {
            tv_num.setTextColor(Color.parseColor("#E83323"))
            iv_icon2.setImageResource(R.drawable.noti_ico_arrow_red)
            batteryMainView.setProgressColor(Color.parseColor("#E83323"))
            batteryMainView.setPercentValue(level)
        }
        // Any failure while measuring or drawing is swallowed, which leaves iv_icon unchanged and
        // bitmap null.
        try {
            // The bitmap is a fixed 114dp square, converted to pixels, whatever size the gauge
            // measures to.
            val size = DeviceUtils.dpToPx(114f)
            // UNSPECIFIED lets the detached view take its natural size; it needs a measure and
            // layout pass before it can draw.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // 创建位图
            val batteryBitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(batteryBitmap)
            batteryMainView.drawToCanvas(canvas)
            iv_icon.setImageBitmap(batteryBitmap)
            bitmap = batteryBitmap
        } catch (throwable: Throwable) {
        }

        iv_close.setImageResource(R.drawable.noti_ico_close)
        layout_bottom.setBackgroundResource(R.drawable.shape_blue_btn)
        layout_bg.setBackgroundResource(R.drawable.shape_noti_bg_white)
        tv_num.text = "$level%"
        // A value above 10 is divided by 1000, so 4200 shows as "4.2V"; a value of 10 or less is
        // formatted as it is, so 5 shows as "5V".
        tv_num2.text = if (BatteryInfo.batteryStatus > 10) {
            val volts: Float = (BatteryInfo.batteryStatus.toFloat()) / 1000f
            DecimalFormat("#.#").format(volts) + "V"
        } else {
            "" + DecimalFormat("#.#").format(BatteryInfo.batteryStatus) + "V"
        }

        tv_title1.setText(R.string.NewPush717_Charge_Start_1)
        tv_title2.setText(R.string.battery_temperature_unit)
        tv_content.setText(R.string.Notification_Action_charging_Subtitle)
        tv_clean.setText(R.string.Notification_Action_Battery_clean)

        fl_close.setOnClickListener {
            closeWithAnimation()
        }

        // Opens NotifySplashActivity with type 17, the same extra the notification's click intent
        // carries, then closes this screen.
        tv_clean.setOnClickListener {
            val intent = Intent(this, NotifySplashActivity::class.java)
            intent.putExtra("type", 17)
            startActivity(intent)
            closeWithAnimation()
        }

        scheduleSlideIn(layout_bottom, 300)
    }

    /**
     * Recycling frees the pixels at once; the null assignment keeps a later access from reaching a
     * recycled bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        bitmap?.recycle()
        bitmap = null
    }

    companion object {
        /**
         * Keeps the last gauge bitmap drawn for the notification, replaced on each
         * buildRemoteViews call.
         */
        @JvmField
        var iconBitmap: Bitmap? = null

        /**
         * NotificationPostTool.postAcNotify receives both paths under the Battery tag and decides
         * which one runs: the first posts a system notification, the second starts this activity
         * in a new task.
         */
        @JvmStatic
        fun show(context: Context) {
            NotificationPostTool.postAcNotify(1101, {
                // Without notification permission the failure is reported and nothing is posted or
                // recorded.
                if (!PermissionsHelper.canNotify(context)) {
                    NotifyTracker.reportAuthFail()
                    return@postAcNotify
                }
                NotifyTracker.reportPushShow("Battery")
                // Records the push time in seconds before posting, so the record exists even if
                // sendNotification then fails.
                PreferenceHelper.getInstance().putLong("last_charge_push_time", System.currentTimeMillis() / 1000L)
                sendNotification(context)
            }, {
                try {
                    val intent = Intent(context, NotifyChargeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (throwable: Throwable) {
                }
            }, "Battery")
        }

        /**
         * Returns true once the notification has been handed to showNotification and false if any
         * step threw.
         */
        private fun sendNotification(context: Context): Boolean {
            try {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Makes sure the channel exists before the notification is posted on it.
                NotifyBaseActivity.prepareChannel(
                    context,
                    "global_channel2",
                    "global_channel",
                    1101,
                    notificationManager
                )
                val startIntent = Intent(context, NotifyChargeActivity::class.java)
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Request code 1101 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target,
                // updating its extras rather than adding another. It doesn't clash with the
                // broadcast below or the splash intent in buildRemoteViews, because PendingIntents
                // are matched by type and by the intent's component.
                var startPendingIntent = PendingIntent.getActivity(
                    context, 1101, startIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // The "charge" action and the notifyId extra let NotificationCleanReceiver tell
                // which notification it was sent from.
                val settingIntent = Intent(context, NotificationCleanReceiver::class.java)
                settingIntent.action = "charge"
                settingIntent.putExtra("notifyId", 1101)
                val settingPendingIntent = PendingIntent.getBroadcast(
                    context,
                    1101,
                    settingIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

                )

                val smallView = RemoteViews(context.packageName, R.layout.notification_remoteview_charge);
                val bigView: RemoteViews
                // From Android 12 the expanded view uses a separate layout, since that release
                // limits the space given to custom notification views.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
                    bigView = RemoteViews(context.packageName, R.layout.notification_remoteview_charge_31);
                }else{
                    bigView = RemoteViews(context.packageName, R.layout.notification_remoteview_charge_29);
                }
                // Fills both views before posting; the layouts are only applied once the
                // notification is shown.
                buildRemoteViews(context, smallView, bigView, 1101)
                val title = context.getString(R.string.NewPush717_Charge_Start_1)
                NotifyBaseActivity.showNotification(
                    context, title, 1101, "Battery",
                    settingPendingIntent, startPendingIntent, smallView, bigView,
                    notificationManager
                )
                return true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            return false
        }

        /**
         * remoteViews is the collapsed view and remoteViews2 the expanded one; the expanded view
         * gets a plain level number, a separate "%" view and the small app icon instead of the
         * drawn gauge.
         */
        private fun buildRemoteViews(context: Context,remoteViews: RemoteViews, remoteViews2: RemoteViews, notifyId: Int) {
            val intent = Intent(context, NotifySplashActivity::class.java)
            intent.putExtra("type", 17)
            intent.putExtra("notifyId", notifyId)
            // Custom styling is applied only when RemoteViewHelper reports a custom style;
            // otherwise the layouts keep their own title and text look.
            if (RemoteViewHelper.isCustomStyle()) {
                RemoteViewHelper.getInstance(context).styleTitle(
                    remoteViews,
                    R.id.notification_title
                )
                RemoteViewHelper.getInstance(
                    context
                ).styleText(remoteViews, R.id.notification_clean)
                RemoteViewHelper.getInstance(
                    context
                ).styleText(remoteViews, R.id.notification_exit)
                RemoteViewHelper.getInstance(context).styleTitle(
                    remoteViews2,
                    R.id.notification_title
                )
            }
            // One PendingIntent opens NotifySplashActivity with type 17 and the notify id, and it
            // is attached to the same two targets on both views.
            val pendingIntent = PendingIntent.getActivity(
                context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Inflated offscreen, as in onCreate, because a RemoteViews cannot host a custom view
            // and can only show the drawn bitmap.
            val view: View = LayoutInflater.from(context).inflate(R.layout.notification_charge_view, null, false)
            val batteryMainView = view.findViewById<BatteryMainView>(R.id.battery_main_view)
            val level = BatteryInfo.batteryLevel
            // Uses the same thresholds as onCreate: above 20 is normal, and 20 or below switches
            // the collapsed arrow and the text colours of both views to the low-battery set.
            if (level > 80) {

                remoteViews.setTextColor(R.id.tv_num, Color.parseColor("#007CF0"))
                remoteViews2.setTextColor(R.id.tv_num, Color.parseColor("#007CF0"))
                remoteViews2.setTextColor(R.id.tv_pctdesc, Color.parseColor("#007CF0"))
                remoteViews.setImageViewResource(R.id.iv_icon2, R.drawable.noti_ico_arrow)
                batteryMainView.setProgressColor(Color.parseColor("#08D094"))
                batteryMainView.setPercentValue(level)
            } else if (level > 20) {

                remoteViews.setTextColor(R.id.tv_num, Color.parseColor("#007CF0"))
                remoteViews2.setTextColor(R.id.tv_num, Color.parseColor("#007CF0"))
                remoteViews2.setTextColor(R.id.tv_pctdesc, Color.parseColor("#007CF0"))
                remoteViews.setImageViewResource(R.id.iv_icon2, R.drawable.noti_ico_arrow)
                batteryMainView.setProgressColor(Color.parseColor("#08D094"))
                batteryMainView.setPercentValue(level)
            } else {

                remoteViews.setTextColor(R.id.tv_num, Color.parseColor("#E83323"))
                remoteViews2.setTextColor(R.id.tv_num, Color.parseColor("#E83323"))
                remoteViews2.setTextColor(R.id.tv_pctdesc, Color.parseColor("#E83323"))
                remoteViews.setImageViewResource(R.id.iv_icon2, R.drawable.noti_ico_arrow_red)
                batteryMainView.setProgressColor(Color.parseColor("#E83323"))
                batteryMainView.setPercentValue(level)
            }
            // If drawing fails the collapsed view keeps its layout's icon and iconBitmap keeps its
            // previous value.
            try {
                val size = DeviceUtils.dpToPx(114f)
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                // 创建位图
                val batteryBitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(batteryBitmap)
                batteryMainView.drawToCanvas(canvas)
                remoteViews.setImageViewBitmap(R.id.iv_icon, batteryBitmap)
                iconBitmap = batteryBitmap
            } catch (throwable: Throwable) {
            }

            remoteViews.setTextViewText(
                R.id.notification_title,
                context.getString(R.string.Notification_Action_charging_Subtitle)
            )
            remoteViews2.setTextViewText(
                R.id.notification_title,
                context.getString(R.string.Notification_Action_charging_Subtitle)
            )


            remoteViews.setTextViewText(R.id.tv_num, "$level%")
            remoteViews.setTextColor(
                R.id.tv_num2,
                Color.parseColor("#007CF0")
            )
            // Same voltage formatting as onCreate, so 4200 becomes "4.2v", but with a lowercase
            // unit.
            if (BatteryInfo.batteryStatus > 10) {
                val volts: Float = (BatteryInfo.batteryStatus.toFloat()) / 1000f
                remoteViews.setTextViewText(R.id.tv_num2, DecimalFormat("#.#").format(volts) + "v")
            } else {
                remoteViews.setTextViewText(
                    R.id.tv_num2,
                    "" + DecimalFormat("#.#").format(BatteryInfo.batteryStatus) + "v"
                )
            }
            remoteViews.setTextViewText(
                R.id.notification_clean,
                context.getString(R.string.NewPush717_Charge_Start_1)
            )

            remoteViews.setTextViewText(
                R.id.notification_exit,
                context.getString(R.string.battery_temperature_unit)
            )
            remoteViews2.setImageViewResource(R.id.iv_icon, R.drawable.icon_small)
            remoteViews2.setTextViewText(R.id.tv_num, level.toString())
            remoteViews2.setTextViewText(R.id.tv_pctdesc, "%")
            remoteViews.setTextViewText(
                R.id.tv_des,
                context.getString(R.string.Notification_Action_Battery_clean)
            )
            remoteViews2.setTextViewText(
                R.id.tv_des,
                context.getString(R.string.Turbo_browse_charging2)
            )

            // From Android 13 the expanded view hides its icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                remoteViews2.setViewVisibility(R.id.iv_icon,View.GONE);
            }
            // On Android 12 and later the collapsed view drops a spacer, fixes the bottom block at
            // 216dp and clears the left padding to fit the smaller custom area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteViews.setViewVisibility(R.id.dis_view5, View.GONE)
                remoteViews.setViewLayoutHeight(R.id.layout_bottom, 216f, TypedValue.COMPLEX_UNIT_DIP)
                remoteViews.setViewPadding(R.id.ll_left, 0, 0, 0,0)
            }
            remoteViews.setViewVisibility(R.id.tv_guide, View.GONE)
            // Both the description text and the bottom block open the splash screen on both views.
            remoteViews.setOnClickPendingIntent(R.id.tv_des, pendingIntent)
            remoteViews.setOnClickPendingIntent(R.id.layout_bottom, pendingIntent)
            remoteViews2.setOnClickPendingIntent(R.id.tv_des, pendingIntent)
            remoteViews2.setOnClickPendingIntent(R.id.layout_bottom, pendingIntent)
        }
    }
}
