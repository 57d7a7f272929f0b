/*
 * Shows a storage-cleanup prompt either as a custom system notification or as this popup page,
 * both driven by the saved "scan_result_size" preference. show hands
 * NotificationPostTool.postAcNotify two callbacks: one checks permission, records the show, bumps
 * the TimerNotification counter, saves the cooldown and builds the notification; the other saves
 * the cooldown and starts this activity. The notification fills a big and a small RemoteViews with
 * either a safe message or the formatted junk size, and its button and body open
 * NotifySplashActivity with type 2. Opening the page cancels pending posts for TAG and the
 * notification with ID, then renders the same size into the page's own views.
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
import android.widget.RemoteViews

import androidx.constraintlayout.motion.widget.saveCleanCdTime2
import androidx.constraintlayout.motion.widget.saveLastHomeNotifyCdTime
import androidx.core.app.NotificationManagerCompat

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.service.TimerNotification
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper

import kotlinx.android.synthetic.main.notification_expand.*

import java.text.DecimalFormat

/**
 * 空间清理通知栏
 */
class NotifyCleanerActivity : NotifyBaseActivity() {

    companion object {
        /**
         * One value serves as the notification id, the request code of every PendingIntent built
         * here, and the id cancelled in initView, so these stay tied together.
         */
        private const val ID = 1101
        /**
         * Labels the tracking reports and names the pending post that initView cancels.
         */
        private const val TAG = "Clean"

        /**
         * Both callbacks save the home-notify cooldown before acting, so the cooldown is recorded
         * whichever path postAcNotify takes.
         */
        @JvmStatic
        fun show(context: Context) {
            // 使用统一的显示/跳转逻辑
            NotificationPostTool.postAcNotify(
                notificationId = ID,
                onPostNotify = {
                    // 权限检查
                    if (!PermissionsHelper.hasPermission(context)) {
                        // Without permission only the failure is reported; returning here skips
                        // show tracking, the counter, the cooldown and the notification.
                        NotifyTracker.reportAuthFail()
                        return@postAcNotify
                    }

                    // 上报显示埋点
                    NotifyTracker.reportPushShow(TAG)

                    val timerNotification = TimerNotification.getInstance()
                    if (timerNotification == null) {
                        // Checking again inside the lock stops two callers that both saw null from
                        // each installing their own instance, at least among callers that use this
                        // lock.
                        synchronized(TimerNotification::class.java) {
                            if (TimerNotification.getInstance() == null) {
                                TimerNotification.setInstance(TimerNotification())
                            }
                        }
                    }
                    TimerNotification.getInstance()?.incrementShowCount()

                    saveLastHomeNotifyCdTime()

                    // 显示通知栏
                    showNotification(context)
                },
                onPostActivity = {
                    saveLastHomeNotifyCdTime()

                    try {
                        // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an
                        // Activity, and starting an activity from a non-activity context without
                        // it throws; any failure is swallowed, so show never throws on this path.
                        val intent = Intent(context, NotifyCleanerActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                },
                showTag = TAG
            )
        }

        /**
         * 显示通知栏
         */
        private fun showNotification(context: Context): Boolean {
            // Any Throwable while building or posting is printed and turned into false instead of
            // escaping into postAcNotify.
            return try {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is prepared before posting, since on Android 8 and later a
                // notification needs an existing channel.
                prepareChannel(
                    context,
                    "global_channel2",
                    "global_channel",
                    ID,
                    notificationManager
                )

                // 点击通知的 Intent
                val openIntent =
                    Intent(context, NotifyCleanerActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                //点击通知栏
                val contentIntent =
                    PendingIntent.getActivity(
                        context,
                        ID,
                        openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                // NotificationCleanReceiver 的 Intent
                val cleanIntent =
                    Intent(context, NotificationCleanReceiver::class.java).apply {
                        // Carries the notification id so the receiver knows which notification the
                        // broadcast belongs to.
                        putExtra("notifyId", ID)
                    }
                // This broadcast and the activity PendingIntent share request code ID, but they
                // differ in kind and target component, so FLAG_UPDATE_CURRENT does not merge them;
                // FLAG_IMMUTABLE satisfies the mutability flag that apps targeting Android 12 must
                // set.
                val cleanPendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        ID,
                        cleanIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                // 创建普通布局
                val layoutId = R.layout.notification_expand
                val bigRemoteViews =
                    RemoteViews(context.packageName, layoutId)

                // 创建小布局
                val smallRemoteViews =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Android 12 and later get a separate small layout; older versions use the
                        // _old variant.
                        RemoteViews(context.packageName, R.layout.notification_expand_small)
                    } else {
                        RemoteViews(
                            context.packageName,
                            R.layout.notification_expand_small_old
                        )
                    }

                // The views must be filled before posting, because the RemoteViews are handed over
                // as they stand.
                setupRemoteViews(context, bigRemoteViews, smallRemoteViews, ID)
                // Saves the clean cooldown when the notification is built, the same call initView
                // makes when the page opens.
                saveCleanCdTime2()

                // 使用统一的 showNotification 方法
                val title = context.getString(R.string.NewPush717_Time_Clean)
                // The call passes ten arguments, so it resolves to the inherited showNotification,
                // not this single-argument private one.
                showNotification(
                    context,
                    title,
                    ID,
                    TAG,
                    cleanPendingIntent,
                    contentIntent,
                    bigRemoteViews,
                    smallRemoteViews,
                    notificationManager
                )

                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }

        /**
         * 设置 RemoteViews 的内容
         */
        private fun setupRemoteViews(
            context: Context,
            bigRemoteViews: RemoteViews,
            smallRemoteViews: RemoteViews,
            notifyId: Int
        ) {
            // Clicks inside the layouts go to NotifySplashActivity with type 2 and the
            // notification id, unlike the content intent built in showNotification, which reopens
            // this activity.
            val globalClickIntent = Intent(context, NotifySplashActivity::class.java)
            globalClickIntent.putExtra("type", 2)
            globalClickIntent.putExtra("notifyId", notifyId)

            // Text adjustment runs only when the helper is enabled; otherwise the layouts keep
            // their own text styling.
            if (RemoteViewHelper.isEnabled()) {
                RemoteViewHelper.get(context).adjust(bigRemoteViews, R.id.tv_name)
                RemoteViewHelper.get(context).adjust(bigRemoteViews, R.id.tv_title)
                RemoteViewHelper.get(context).adjust(smallRemoteViews, R.id.tv_name)
            }
            val contentIntent =
                PendingIntent.getActivity(
                    context,
                    notifyId,
                    globalClickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            // 设置标题
            bigRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.clean_notify_title))
            // This tv_name text is a default; both branches below overwrite it.
            bigRemoteViews.setTextViewText(
                R.id.tv_name,
                context.getString(R.string.NewPush717_Time_Clean)
            )
            smallRemoteViews.setTextViewText(
                R.id.tv_name,
                context.getString(R.string.NewPush717_Time_Clean)
            )

            // 红色
            val highlightColor = Color.parseColor("#EE5151")
            // Grade text, its unit label and the icon shape share one red highlight on both
            // layouts.
            smallRemoteViews.setTextColor(R.id.tv_grade, highlightColor)
            smallRemoteViews.setTextColor(R.id.tv_grade_title, highlightColor)
            bigRemoteViews.setTextColor(R.id.tv_grade, highlightColor)
            bigRemoteViews.setImageViewResource(R.id.iv_icon, R.drawable.shape_remoteviews_red)
            smallRemoteViews.setImageViewResource(R.id.iv_icon, R.drawable.shape_remoteviews_red)

            //扫描结果的大小
            val preferenceHelper = PreferenceHelper.getInstance()
            // The default of 0 means a missing key and a zero-byte result both take the safe
            // branch.
            val scanResultSize = preferenceHelper.getLong("scan_result_size", 0L)
            if (scanResultSize == 0L) {
                // Hiding every size view leaves only the safe text, so no empty size or unit label
                // shows.
                bigRemoteViews.setViewVisibility(R.id.tv_grade, View.GONE)
                smallRemoteViews.setViewVisibility(R.id.tv_grade, View.GONE)
                smallRemoteViews.setViewVisibility(R.id.tv_grade_title, View.GONE)
                bigRemoteViews.setTextViewText(
                    R.id.tv_name,
                    context.getString(R.string.safe)
                )
                smallRemoteViews.setTextViewText(
                    R.id.tv_name,
                    context.getString(R.string.safe)
                )
            } else {
                bigRemoteViews.setTextViewText(
                    R.id.tv_name,
                    context.getString(R.string.junkFiles)
                )
                smallRemoteViews.setTextViewText(
                    R.id.tv_name,
                    context.getString(R.string.junkFiles)
                )

                // GB values keep one decimal, so 1.26 GB becomes "1.3GB" in the big layout and
                // "1.3" in the small one.
                val convert = CleanUnitUtil.getStorageSize(scanResultSize)
                if (convert.unit == "GB") {
                    bigRemoteViews.setTextViewText(
                        R.id.tv_grade,
                        DecimalFormat("#.#").format(convert.value) + convert.unit
                    )
                    // The small layout shows the number alone; its unit goes into tv_grade_title
                    // below.
                    smallRemoteViews.setTextViewText(
                        R.id.tv_grade,
                        DecimalFormat("#.#").format(convert.value)
                    )
                } else {
                    // Non-GB values are truncated, not rounded: 512.7 MB becomes "512MB" and
                    // "512".
                    bigRemoteViews.setTextViewText(
                        R.id.tv_grade,
                        "${convert.value.toLong()}${convert.unit}"
                    )
                    smallRemoteViews.setTextViewText(
                        R.id.tv_grade,
                        "${convert.value.toLong()}"
                    )
                }
                smallRemoteViews.setTextViewText(R.id.tv_grade_title, convert.unit)
            }

            // 设置按钮文字
            bigRemoteViews.setTextViewText(R.id.tv_btn, context.getString(R.string.clean))
            smallRemoteViews.setTextViewText(R.id.tv_btn, context.getString(R.string.clean))

            // Android 13 and later hide the icon in the small layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                smallRemoteViews.setViewVisibility(R.id.iv_icon, View.GONE)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bigRemoteViews.setViewVisibility(R.id.iv_style, View.GONE)
                // setViewLayoutHeight exists only from API 31, so it must stay inside this check;
                // it fixes the big layout at 155dp.
                bigRemoteViews.setViewLayoutHeight(
                    R.id.layout_notify,
                    155f,
                    TypedValue.COMPLEX_UNIT_DIP
                )
                bigRemoteViews.setViewPadding(R.id.rl_health_notify_collapsed, 0, 0, 0, 0)
            }

            // The history section is always hidden in this notification.
            bigRemoteViews.setViewVisibility(R.id.ll_history, View.GONE)

            // 设置点击事件
            bigRemoteViews.setOnClickPendingIntent(R.id.tv_btn, contentIntent)
            // Both the button and the whole layout fire the same intent, so a tap anywhere leads
            // to the splash.
            bigRemoteViews.setOnClickPendingIntent(R.id.layout_notify, contentIntent)
            smallRemoteViews.setOnClickPendingIntent(R.id.tv_btn, contentIntent)
            smallRemoteViews.setOnClickPendingIntent(R.id.layout_notify, contentIntent)
        }
    }

    /**
     * The layout has to be added before initView, because initView reaches its views through
     * synthetic properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 添加内容布局
        addLayoutToContainer(R.layout.notification_expand)

        // 2. 设置窗口属性
        setupWindow()

        // 3. 初始化视图
        initView()
    }

    /**
     * The block passed to cancelPendingPost repeats the singleton setup and counter bump done in
     * show.
     */
    fun initView() {
        NotificationPostTool.cancelPendingPost(TAG) {
            val timerNotification = TimerNotification.getInstance()
            if (timerNotification == null) {
                synchronized(TimerNotification::class.java) {
                    if (TimerNotification.getInstance() == null) {
                        TimerNotification.setInstance(TimerNotification())
                    }
                }
            }
            TimerNotification.getInstance()?.incrementShowCount()
        }

        // 取消通知栏
        val notificationManager = NotificationManagerCompat.from(
            this
        )
        // Cancelling ID removes any posted cleanup notification, so it does not linger while the
        // page is open.
        notificationManager.cancel(ID)

        saveCleanCdTime2()

        // 设置图标
        iv_icon.setImageResource(R.drawable.shape_remoteviews_red)

        //扫描结果的大小
        val preferenceHelper = PreferenceHelper.getInstance()
        // Same size rule as the notification: 0 shows the safe text, otherwise GB keeps one
        // decimal and other units are truncated.
        val scanResultSize = preferenceHelper.getLong("scan_result_size", 0L)
        if (scanResultSize == 0L) {
            tv_num.visibility = View.GONE
            tv_content.setText(R.string.safe)
        } else {
            val convert = CleanUnitUtil.getStorageSize(scanResultSize)
            if (convert.unit == "GB") {
                tv_num.text = "${DecimalFormat("#.#").format(convert.value)}${convert.unit}"
            } else {
                tv_num.text = "${convert.value.toLong()}${convert.unit}"
            }
            tv_content.setText(R.string.junkFiles)
        }
        // Close icon, button background and card background all use the red variant that matches
        // the notification.
        iv_close.setImageResource(R.drawable.ic_noti_close_red)
        layout_bottom.setBackgroundResource(R.drawable.shape_noti_red_btn_bg)
        layout_bg.setBackgroundResource(R.drawable.shape_remoteviews_red_bg)
        iv_icon.setImageResource(R.drawable.shape_remoteviews_red)
        tv_clean.setText(R.string.clean)

        // 关闭按钮
        fl_close.setOnClickListener {
            // Closing goes through the animated close rather than finishing directly.
            closeWithAnimation()
        }

        // 清理按钮
        tv_clean.setOnClickListener {
            // 启动 NotifySplashActivity
            val splashIntent = Intent(this, NotifySplashActivity::class.java).apply {
                // Type 2 matches the notification's click target, but no notifyId extra is sent
                // from this page.
                putExtra("type", 2)
            }
            startActivity(splashIntent)
            // 关闭当前页面
            closeWithAnimation()
        }

        // 底部布局滑入动画
        scheduleSlideIn(layout_bottom, 300)
    }

    /**
     * Back is routed to the animated close instead of the default finish.
     */
    override fun onBackPressed() {
        closeWithAnimation()
    }

    /**
     * The page closes whenever it loses the foreground, including right after the clean button
     * starts the splash.
     */
    override fun onPause() {
        super.onPause()
        closeWithAnimation()
    }
}
