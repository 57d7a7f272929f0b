/*
 * Shows a threat alert for a ThreatInfo in one of two ways: as a system notification with custom
 * collapsed and expanded RemoteViews, or as a popup activity. show chooses a property ID from
 * whether the threat is an installed app, closes any open popup of this class, and hands both
 * callbacks to NotificationPostTool.postAcNotify, tagged with that ID. The notification and the
 * popup share notification ID 1103, and their action buttons both open NotifySplashActivity with
 * the threat extras. When the popup opens, it cancels the notification and any pending post for
 * its tag. The property ID also picks the text, icon and button label: files show the virus name,
 * and apps show the app name and icon.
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
import androidx.core.app.NotificationManagerCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.pelrivik.android.base.utils.BitmapUtils
import com.pelrivik.android.base.utils.PermissionsHelper

/**
 * Popup form of the alert. It reads the propertyId and threatInfo extras that show and the
 * notification's content intent put in, then fills the layout and slides it in.
 */
class NotifyVirusActivity: NotifyBaseActivity() {

  companion object {

    @JvmStatic
    fun show(context: Context, threatInfo: ThreatInfo) {
      // This string is the tracking key, the show tag and the branch selector in both
      // buildRemoteViews and initView, so those when-branches must match these two literals
      // exactly.
      val propertyId = if (threatInfo.isApplication) "Install_VirusApp" else "Download_VirusFiles"
      // The same ID is the request code of every PendingIntent here, the clean receiver's extra
      // and the ID that initView cancels.
      val notifyID = 1103
      threatInfo.isApplication
      // Passes a predicate that matches instances of this activity, so a new threat replaces an
      // open popup instead of stacking a second one.
      finishMatching {
        it is NotifyVirusActivity
      }

      // On the notification path, nothing is posted when notifications are disabled; only the auth
      // failure is reported.
      NotificationPostTool.postAcNotify(notifyID, onPostNotify = {
        if (PermissionsHelper.isNotificationEnabled(context)) {
          NotifyTracker.reportPushShow(propertyId)
          showNotification(context, propertyId, threatInfo)
        } else {
          NotifyTracker.reportAuthFail()
        }
      }, onPostActivity = {
        runCatching {
          val intent = Intent(context, NotifyVirusActivity::class.java)
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          intent.putExtra("propertyId", propertyId)
          intent.putExtra("threatInfo", threatInfo)
          context.startActivity(intent)
        }
      }, showTag = propertyId)
    }

    /**
     * Returns true once the notification is handed off and false on any exception, which is
     * printed.
     */
    private fun showNotification(context: Context, propertyId: String, threatInfo: ThreatInfo): Boolean {
      return kotlin.runCatching {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        prepareChannel(context, "global_channel2", "global_channel", 1103, notificationManager)

        val contentIntent = Intent(context, NotifyVirusActivity::class.java)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        contentIntent.putExtra("propertyId", propertyId)
        contentIntent.putExtra("threatInfo", threatInfo)
        // Both PendingIntents use the same request code and FLAG_UPDATE_CURRENT, so a later alert
        // replaces the earlier extras. A tap on the body then opens the popup for the latest
        // threat.
        val contentPendingIntent =
          PendingIntent.getActivity(context, 1103, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val cleanIntent = Intent(context, NotificationCleanReceiver::class.java)
        cleanIntent.putExtra("notifyId", 1103)

        val cleanPendingIntent =
          PendingIntent.getBroadcast(context, 1103, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_notify_button_p)
        // Android 12 (S) and later get a separate expanded layout.
        val bigRemoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          RemoteViews(context.packageName, R.layout.layout_notify_button_expand_p31)
        } else {
          RemoteViews(context.packageName, R.layout.layout_notify_button_expand)
        }
        buildRemoteViews(context, remoteViews, bigRemoteViews, 1103, propertyId, threatInfo)

        // Any property ID other than the app one, including an unknown one, falls back to the
        // generic virus title.
        val content = when(propertyId) {
          "Install_VirusApp" -> {
            context.getString(R.string.noti_virus_app_title2)
          }
          else -> {
            context.getString(R.string.noti_virus_title)
          }
        }
        showNotification(context, content,
          1103,
          propertyId,
          cleanPendingIntent,
          contentPendingIntent,
          remoteViews,
          bigRemoteViews,
          notificationManager)
        true
      }.getOrElse { exception ->
        exception.printStackTrace()
        false
      }
    }

    /**
     * Fills both views and sets their clicks. The tv_btn and layout_notice taps open
     * NotifySplashActivity directly, while the notification's content intent opens the popup.
     */
    private fun buildRemoteViews(
      context: Context,
      remoteViews: RemoteViews,
      bigRemoteViews: RemoteViews,
      notifyId: Int,
      propertyId: String,
      threatInfo: ThreatInfo,
    ) {
      val splashIntent = Intent(context, NotifySplashActivity::class.java)
      splashIntent.putExtra("type", 22)
      splashIntent.putExtra("notifyId", notifyId)
      splashIntent.putExtra("extra_threat_info", threatInfo)
      splashIntent.putExtra("extra_pkg_name", threatInfo.packageName)

      if (RemoteViewHelper.needAdapt()) {
        RemoteViewHelper.getInstance(context).adaptContentView(remoteViews, R.id.tv_des)
        RemoteViewHelper.getInstance(context).adaptBigContentView(bigRemoteViews, R.id.tv_des)
      }

      // This shares request code 1103 with the activity PendingIntent in showNotification, but it
      // targets a different component, so the two do not overwrite each other.
      val contentPendingIntent = PendingIntent.getActivity(
        context,
        notifyId,
        splashIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
      bigRemoteViews.setViewVisibility(R.id.banner, View.GONE)
      bigRemoteViews.setViewVisibility(R.id.top_banner_layout, View.GONE)
      // The expanded title is red for both threat types.
      bigRemoteViews.setTextColor(R.id.tv_title, Color.parseColor("#EE5151"))
      // A property ID that matches neither branch keeps the layout's default texts and icons.
      when(propertyId) {
        "Download_VirusFiles" -> {
          val virusName = threatInfo.virusName
          remoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.noti_virus_title))
          remoteViews.setTextViewText(R.id.tv_des, context.getString(R.string.noti_virus_app_virus, virusName))

          remoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.noti_virus_title))
          bigRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.noti_virus_title))
          bigRemoteViews.setTextViewText(R.id.tv_des, context.getString(R.string.noti_virus_app_virus, virusName))

          remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.push_ic_ps_virus)
          bigRemoteViews.setImageViewResource(R.id.iv_icon, R.drawable.push_ic_ps_virus)
          remoteViews.setTextViewText(R.id.tv_btn, context.getString(R.string.noti_clean))
          bigRemoteViews.setTextViewText(R.id.tv_btn, context.getString(R.string.noti_clean))
        }
        "Install_VirusApp" -> {
          val appName = threatInfo.appName
          // When this returns null, for example for an unknown package, the generic drawable is
          // used below.
          val icon = com.blankj.utilcode.util.AppUtils.getAppIcon(threatInfo.packageName)

          // 标题
          remoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.noti_virus_app_title2))
          remoteViews.setTextViewText(R.id.tv_des, appName)

          bigRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.noti_virus_app_title2))
          bigRemoteViews.setTextViewText(R.id.tv_des,
            context.getString(R.string.noti_virus_app_des, appName))

          // 图标
          if (icon != null) {
            // RemoteViews cannot carry a Drawable, so the icon is converted to a Bitmap and shared
            // by both views.
            val bitmap = BitmapUtils.drawableToBitmap(icon)
            remoteViews.setImageViewBitmap(R.id.iv_icon, bitmap)
            bigRemoteViews.setImageViewBitmap(R.id.iv_icon, bitmap)
          } else {
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.push_ic_ps_moddle)
            bigRemoteViews.setImageViewResource(R.id.iv_icon, R.drawable.push_ic_ps_moddle)
          }
          // 按钮
          remoteViews.setTextViewText(R.id.tv_btn, context.getString(R.string.noti_virus_app_del))
          bigRemoteViews.setTextViewText(R.id.tv_btn, context.getString(R.string.noti_virus_app_del))
        }
      }

      // On Android 13 and later the expanded view hides its button and icons. Taps still reach the
      // splash screen through layout_notice.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bigRemoteViews.setViewVisibility(R.id.btn_clean, View.GONE)
        bigRemoteViews.setViewVisibility(R.id.iv_icon, View.GONE)
        bigRemoteViews.setViewVisibility(R.id.iv_icon_bg, View.GONE)
      }
      // On S and later the collapsed view drops its title row and is fixed at 220 dp high with an
      // unpadded icon.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        remoteViews.setViewVisibility(R.id.ll_title, View.GONE)
        remoteViews.setViewLayoutHeight(R.id.layout_notice, 220f, TypedValue.COMPLEX_UNIT_DIP)
        remoteViews.setViewPadding(R.id.layout_icon, 0, 0, 0, 0)
      }
      remoteViews.setViewVisibility(R.id.iv_arrow, View.GONE)
      // Both the button and the whole body of both views lead to the same splash intent.
      remoteViews.setOnClickPendingIntent(R.id.tv_btn, contentPendingIntent)
      remoteViews.setOnClickPendingIntent(R.id.layout_notice, contentPendingIntent)
      bigRemoteViews.setOnClickPendingIntent(R.id.tv_btn, contentPendingIntent)
      bigRemoteViews.setOnClickPendingIntent(R.id.layout_notice, contentPendingIntent)
    }
  }

  /**
   * The layout must be added before initView, because every findViewById there reads it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    addLayoutToContainer(R.layout.layout_notify_button_p)
    setupWindow()
    initView()
  }

  fun initView() {
    // A missing propertyId becomes an empty string, which matches neither branch, so the layout
    // defaults remain.
    val propertyId = intent.getStringExtra("propertyId") ?: ""
    val notifyId = 1103
    // A missing or wrong extra finishes the activity, and the return leaves initView before any
    // view is touched.
    val threatInfo = intent.getSerializableExtra("threatInfo") as ThreatInfo? ?: run {
      finish()
      return
    }
    // Cancelling the pending post and the notification keeps both alert forms from showing at
    // once.
    NotificationPostTool.cancelPendingPost(propertyId, null)
    threatInfo.isApplication
    val notificationManagerCompat = NotificationManagerCompat.from(this)
    notificationManagerCompat.cancel(notifyId)

    when(propertyId) {
      "Download_VirusFiles" -> {
        val virusName = threatInfo.virusName
        // 标题
        findViewById<TextView>(R.id.tv_content).text = getString(R.string.noti_virus_title)
        findViewById<TextView>(R.id.tv_app).text = getString(R.string.noti_virus_app_virus, virusName)

        // 图标
        findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.push_ic_ps_virus)

        // 按钮
        findViewById<TextView>(R.id.tv_clean).setText(R.string.noti_clean)
      }
      "Install_VirusApp" -> {
        val appName = threatInfo.appName
        val icon = com.blankj.utilcode.util.AppUtils.getAppIcon(threatInfo.packageName)
        // 标题
        findViewById<TextView>(R.id.tv_content).text = getString(R.string.noti_virus_app_title2)
        findViewById<TextView>(R.id.tv_app).text = appName

        // 图标
        if (icon != null) {
          // ImageView takes the Drawable directly, so no Bitmap conversion is needed here, unlike
          // the RemoteViews path.
          val bitmap = icon
          findViewById<ImageView>(R.id.iv_icon).setImageDrawable(bitmap)
        } else {
          findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.push_ic_ps_moddle)
        }

        // 按钮
        findViewById<TextView>(R.id.tv_clean).setText(R.string.noti_virus_app_del)
      }
    }

    findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.push_img_close_ps)
    findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.push_bg_ps)
    findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.bg_push_alert_yellow)

    NotificationPostTool.postedTags
    // ThrottledClickListener drops rapid repeat taps, so close or clean runs once per burst.
    findViewById<FrameLayout>(R.id.fl_close).setOnClickListener(ThrottledClickListener {
      closeWithAnimation()
    })

    // Uses the same extras as the notification's splash intent, so both entry points reach the
    // splash screen in the same state.
    findViewById<TextView>(R.id.tv_clean).setOnClickListener(ThrottledClickListener {
      val splashIntent = Intent(this, NotifySplashActivity::class.java)
      splashIntent.putExtra("type", 22)
      splashIntent.putExtra("notifyId", notifyId)
      splashIntent.putExtra("extra_threat_info", threatInfo)
      splashIntent.putExtra("extra_pkg_name", threatInfo.packageName)
      startActivity(splashIntent)
      closeWithAnimation()
    })

    val viewGroup = findViewById<FrameLayout>(R.id.layout_bottom)
    // The bottom panel slides in after a 300 ms delay.
    scheduleSlideIn(viewGroup, 300L)
  }

  /**
   * Back goes through the same animated close as the close button instead of the default finish.
   */
  override fun onBackPressed() {
    NotificationPostTool.postedTags
    closeWithAnimation()
  }
}
