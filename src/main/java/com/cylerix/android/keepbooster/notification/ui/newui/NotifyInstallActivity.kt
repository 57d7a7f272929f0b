/*
 * Shows a prompt about an installed package in two variants, chosen by the "propertyId" string:
 * "Install" and "Install_Sensitive". The static show entry point gives NotificationPostTool two
 * routes. One builds a custom RemoteViews notification with id 1101 or 1103, and the other starts
 * this activity directly; both carry propertyId and an optional PackageInfo as extras. When the
 * activity opens, it cancels the pending post and the notification for the same id, then fills its
 * views from those extras. Tapping the clean action in the activity or the notification starts
 * NotifySplashActivity with an integer "type" extra chosen by propertyId.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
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

import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.pelrivik.android.base.utils.PermissionsHelper

import kotlin.jvm.JvmStatic

/**
 * 安装包清理Activity
 * 包含两种类型：
 * 1. Install - 普通安装包清理
 * 2. Install_Sensitive - 敏感安装包清理
 */
class NotifyInstallActivity : NotifyBaseActivity() {

    /**
     * The layout must be added to the container before initView runs, because initView looks up
     * all of its views by id in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayoutToContainer(R.layout.notify_install)
        setupWindow()
        initView()
    }

    fun initView() {
        // A missing extra becomes the empty string, which matches neither case of the when below.
        // The text views then keep what the layout defines, and the clean button starts
        // NotifySplashActivity without a "type" extra.
        val propertyId = intent.getStringExtra("propertyId") ?: ""

        // Asks NotificationPostTool to drop the post queued for this propertyId, then removes the
        // posted notification that has the matching id.
        NotificationPostTool.cancelPendingPost(propertyId, null)
        // Same mapping as in show and postNotification: "Install" gives 1101, and every other
        // value, including the empty string, gives 1103. All three copies must agree, or this
        // cancel targets the wrong notification.
        val notifyId = if (propertyId == "Install") 1101 else 1103
        NotificationManagerCompat.from(this).cancel(notifyId)

        // Null when the sender attached no package; loadIcon and loadLabel then fall back to the
        // default icon and the label "app".
        val packageInfo = intent.getParcelableExtra<PackageInfo>("packageInfo")

        when (propertyId) {
            "Install_Sensitive" -> {
                // 敏感应用
                val icon = loadIcon(packageInfo)
                val appName = loadLabel(packageInfo)

                findViewById<TextView>(R.id.tv_content).setText(getString(R.string.notify_install_content_2))
                // loadIcon returns null on any failure, so the bundled default drawable keeps the
                // icon slot from staying empty.
                if (icon != null) {
                    findViewById<ImageView>(R.id.iv_icon).setImageDrawable(icon)
                } else {
                    findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_install_default)
                }
                findViewById<TextView>(R.id.tv_app).setText(appName)
                findViewById<TextView>(R.id.tv_clean).setText(R.string.notify_install_clean)
            }
            "Install" -> {
                // 普通安装包
                val appName = loadLabel(packageInfo)
                val icon = loadIcon(packageInfo)

                findViewById<TextView>(R.id.tv_content).setText(getString(R.string.notify_install_content))
                findViewById<TextView>(R.id.tv_app).setText(appName)
                if (icon != null) {
                    findViewById<ImageView>(R.id.iv_icon).setImageDrawable(icon)
                } else {
                    findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_install_default)
                }
                findViewById<TextView>(R.id.tv_clean).setText(R.string.notification_popup_action)
                // Only the plain variant hides the tips image. INVISIBLE keeps its space in the
                // layout, while the notification views use GONE.
                findViewById<ImageView>(R.id.iv_tips).visibility = View.INVISIBLE
            }
        }

        NotificationPostTool.postedTags

        // 通用设置
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            closeWithAnimation()
        }
        // These resources are applied the same way for both variants, after the variant-specific
        // text has been set.
        findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.ic_close_notify)
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.bg_c1_16_radius)
        findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.bg_noti_16_radius)

        // 清理按钮
        findViewById<TextView>(R.id.tv_clean).setOnClickListener {
            // This local intent shadows the activity's intent property inside the listener;
            // propertyId is captured from the enclosing method.
            val intent = Intent(this, NotifySplashActivity::class.java)
            when (propertyId) {
                "Install_Sensitive" -> {
                    // The splash screen gets 27 for the sensitive variant and 9 for the plain one.
                    // buildRemoteViews uses the same numbers, but there any value other than
                    // "Install" gets 27.
                    intent.putExtra("type", 27)
                }
                "Install" -> {
                    intent.putExtra("type", 9)
                }
            }
            startActivity(intent)
            closeWithAnimation()
        }

        // 播放入场动画
        scheduleSlideIn(findViewById<FrameLayout>(R.id.layout_bottom), 300L)
    }

    /**
     * Back goes through the same animated close as the close button; super.onBackPressed is not
     * called.
     */
    override fun onBackPressed() {
        NotificationPostTool.postedTags
        closeWithAnimation()
    }

    /**
     * These helpers need no activity instance, so show can be called from any Context. They reach
     * the package manager through BoosterApplication.getInstance().
     */
    companion object {
        private fun loadIcon(packageInfo: PackageInfo?): Drawable? {
            return try {
                // Any Throwable becomes a null result, including the one raised when getInstance
                // returns null and hits !!. Callers treat null as "use the default icon".
                packageInfo?.applicationInfo?.loadIcon(BoosterApplication.getInstance()!!.packageManager)
            } catch (e: Throwable) {
                null
            }
        }

        private fun loadLabel(packageInfo: PackageInfo?): String {
            return try {
                // Returns "app" both when the chain yields null, for example for a null
                // packageInfo, and when loading throws.
                packageInfo?.applicationInfo?.loadLabel(BoosterApplication.getInstance()!!.packageManager)?.toString() ?: "app"
            } catch (e: Throwable) {
                "app"
            }
        }

        /**
         * Fills the collapsed contentView and the expanded bigView in place and wires both to one
         * splash PendingIntent. It returns nothing, so postNotification must call it before
         * passing the views to showNotification.
         */
        private fun buildRemoteViews(
            context: Context,
            contentView: RemoteViews,
            bigView: RemoteViews,
            notifyId: Int,
            propertyId: String,
            packageInfo: PackageInfo?
        ) {
            val tempIntent = Intent(context, NotifySplashActivity::class.java)
            when (propertyId) {
                "Install" -> {
                    tempIntent.putExtra("type", 9)
                }
                else -> {
                    tempIntent.putExtra("type", 27)
                }
            }
            // The splash screen also receives the id of the notification that launched it.
            tempIntent.putExtra("notifyId", notifyId)
            if (RemoteViewHelper.isEnabled()) {
                RemoteViewHelper.getInstance(context)
                    .applyStyle(contentView, R.id.tv_app)
            }
            // Request code notifyId keeps the two variants apart. FLAG_UPDATE_CURRENT overwrites
            // the extras of an existing PendingIntent with the same code, so a second "Install"
            // post replaces the first one's extras. FLAG_IMMUTABLE supplies the mutability flag
            // that Android 12 and later require. This does not clash with the same-coded activity
            // PendingIntent in postNotification, because the target components differ.
            val pendingIntent = PendingIntent.getActivity(context, notifyId, tempIntent, PendingIntent.FLAG_IMMUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT))

            bigView.setTextColor(R.id.tv_content, Color.parseColor("#EE5151"))

            when (propertyId) {
                "Install_Sensitive" -> {
                    val appName = loadLabel(packageInfo)
                    val icon = loadIcon(packageInfo)

                    contentView.setTextViewText(R.id.tv_app, appName)
                    contentView.setTextViewText(R.id.tv_content, context.getString(R.string.notify_install_content_2))
                    bigView.setTextViewText(R.id.tv_content, context.getString(R.string.notify_install_content_2))
                    // The expanded view formats the label into the notify_install_app string,
                    // while the collapsed view shows the bare label.
                    bigView.setTextViewText(R.id.tv_app, context.getString(R.string.notify_install_app, appName))
                    if (icon != null) {
                        // RemoteViews has no Drawable setter, so the icon is converted once and
                        // the same bitmap goes into both views.
                        val bitmap = com.pelrivik.android.base.utils.BitmapUtils.drawableToBitmap(icon)
                        contentView.setImageViewBitmap(R.id.iv_icon, bitmap)
                        bigView.setImageViewBitmap(R.id.iv_icon, bitmap)
                    } else {
                        contentView.setImageViewResource(R.id.iv_icon, R.drawable.ic_install_default)
                        bigView.setImageViewResource(R.id.iv_icon, R.drawable.ic_install_default)
                    }
                    contentView.setTextViewText(R.id.tv_clean, context.getString(R.string.notify_install_clean))
                    // In the sensitive variant, the collapsed and expanded clean buttons get
                    // different texts.
                    bigView.setTextViewText(R.id.tv_clean, context.getString(R.string.notification_popup_action_6))
                }
                "Install" -> {
                    val appName = loadLabel(packageInfo)
                    val icon = loadIcon(packageInfo)

                    contentView.setTextViewText(R.id.tv_content, context.getString(R.string.notify_install_content))
                    contentView.setTextViewText(R.id.tv_app, appName)
                    bigView.setTextViewText(R.id.tv_content, context.getString(R.string.notify_install_content))
                    bigView.setTextViewText(R.id.tv_app, context.getString(R.string.notify_install_app, appName))
                    if (icon != null) {
                        val bitmap = com.pelrivik.android.base.utils.BitmapUtils.drawableToBitmap(icon)
                        contentView.setImageViewBitmap(R.id.iv_icon, bitmap)
                        bigView.setImageViewBitmap(R.id.iv_icon, bitmap)
                    } else {
                        contentView.setImageViewResource(R.id.iv_icon, R.drawable.ic_install_default)
                        bigView.setImageViewResource(R.id.iv_icon, R.drawable.ic_install_default)
                    }
                    contentView.setTextViewText(R.id.tv_clean, context.getString(R.string.notification_popup_action))
                    bigView.setTextViewText(R.id.tv_clean, context.getString(R.string.notification_popup_action))
                    bigView.setViewVisibility(R.id.iv_tips, View.GONE)
                    contentView.setViewVisibility(R.id.iv_tips, View.GONE)
                }
            }

            // From API 33, the expanded view hides its app icon area, icon and tips image for both
            // variants.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bigView.setViewVisibility(R.id.rl_app_icon, View.GONE)
                bigView.setViewVisibility(R.id.iv_icon, View.GONE)
                bigView.setViewVisibility(R.id.iv_tips, View.GONE)
            }
            // setViewLayoutHeight exists only from API 31, so this block must stay behind the S
            // check. On those versions the collapsed view hides its clean row, gets a 220 dp
            // content area and has no padding on ll_content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentView.setViewVisibility(R.id.rl_clean, View.GONE)
                contentView.setViewLayoutHeight(R.id.fl_content, 220F, TypedValue.COMPLEX_UNIT_DIP)
                contentView.setViewPadding(R.id.ll_content, 0, 0, 0, 0)
            }
            // This root is shown in the collapsed view for every type and API level.
            contentView.setViewVisibility(R.id.rl_notification_root, View.VISIBLE)

            // 为顶视图和大视图的清理按钮及内容区都设置PendingIntent
            contentView.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            // Tapping the content area or the clean button in either view fires the same splash
            // PendingIntent.
            contentView.setOnClickPendingIntent(R.id.fl_content, pendingIntent)
            bigView.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            bigView.setOnClickPendingIntent(R.id.fl_content, pendingIntent)
        }

        /**
         * 发送通知
         */
        private fun postNotification(
            context: Context,
            propertyId: String,
            packageInfo: PackageInfo?
        ): Boolean {
            return try {
                // Must match the id used in show and initView, since initView cancels this id when
                // the screen opens.
                val notifyId = if (propertyId == "Install") 1101 else 1103
                val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // This is the first call inside the try, so a failure here returns false before
                // any intent or view is built.
                prepareChannel(
                    context,
                    "global_channel2",
                    "global_channel",
                    notifyId,
                    notifyManager
                )

                // 点击跳转Activity
                val tempIntent = Intent(context, NotifyInstallActivity::class.java)
                // NEW_TASK is needed because the activity is started from a PendingIntent rather
                // than from an existing activity task.
                tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                tempIntent.putExtra("propertyId", propertyId)
                // The extra is left out rather than set to null; initView reads a missing
                // packageInfo as null.
                if (packageInfo != null) {
                    tempIntent.putExtra("packageInfo", packageInfo)
                }

                val pendingIntent = PendingIntent.getActivity(
                    context,
                    notifyId,
                    tempIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // 清理PendingIntent
                val intent = Intent(context, NotificationCleanReceiver::class.java)
                // The receiver gets only the notification id. Its request code is again notifyId,
                // but as a broadcast it stays distinct from the activity PendingIntents.
                intent.putExtra("notifyId", notifyId)
                val pendingIntentClean = PendingIntent.getBroadcast(
                    context,
                    notifyId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT)
                )

                // 创建RemoteViews
                val contentView = RemoteViews(context.packageName, R.layout.notify_install)
                // Android 12 and later use a separate expanded layout, and buildRemoteViews then
                // applies further API 31 and 33 changes to both views.
                val bigView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.notify_install_big_v31)
                } else {
                    RemoteViews(context.packageName, R.layout.notify_install_big)
                }

                buildRemoteViews(context, contentView, bigView, notifyId, propertyId, packageInfo)

                // 根据类型选择标题
                val title = when (propertyId) {
                    "Install" -> context.getString(R.string.notify_install_label)
                    else -> context.getString(R.string.notify_install_content_2)
                }

                // The title is notify_install_label for "Install" and notify_install_content_2 for
                // any other propertyId.
                showNotification(
                    context,
                    title,
                    notifyId,
                    propertyId,
                    pendingIntentClean,
                    pendingIntent,
                    contentView,
                    bigView,
                    notifyManager
                )
                // true only means that no Throwable escaped. Any error, including a failed cast of
                // the system service, is printed and returned as false.
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }

        /**
         * 显示安装包清理通知
         */
        @JvmStatic
        fun show(
            context: Context,
            propertyId: String,
            packageInfo: PackageInfo?
        ) {
            val notifyId = if (propertyId == "Install") 1101 else 1103
            // postAcNotify decides which lambda runs. The first posts the notification only when
            // notification permission is held and otherwise reports an auth failure. The second
            // starts this activity directly.
            NotificationPostTool.postAcNotify(
                notifyId,
                {
                    //判断权限通知
                    if (!PermissionsHelper.hasNotificationPermission(context)) {
                        NotifyTracker.reportAuthFail()
                    } else {
                        NotifyTracker.reportPushShow(propertyId)
                        // reportPushShow is sent before the post is attempted, so it is recorded
                        // even when postNotification returns false.
                        postNotification(context, propertyId, packageInfo)
                    }
                },
                {
                    // 直接打开UI
                    try {
                        val intent = Intent(context, NotifyInstallActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("propertyId", propertyId)
                        if (packageInfo != null) {
                            intent.putExtra("packageInfo", packageInfo)
                        }
                        // Any failure while starting the activity is caught and dropped, so this
                        // route gives no error signal.
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                },
                propertyId
            )
        }

    }
}
