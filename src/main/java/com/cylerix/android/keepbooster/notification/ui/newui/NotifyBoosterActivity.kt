/*
 * Shows a prompt to boost the device, either as a system notification built from RemoteViews or as
 * this popup activity, depending on which of the two lambdas NotificationPostTool.postAcNotify
 * runs. Callers enter through show(). For "Boost" it first counts installed packages on the IO
 * dispatcher and then calls realShow; any other id goes straight to realShow. The companion field
 * boostValue is the state shared across these steps: show() writes it, the "Boost2" paths
 * overwrite it with usage text, and onCreate and the notification builders read it. So it must be
 * set before either UI reads it.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.motion.widget.saveBoost2Time
import androidx.constraintlayout.motion.widget.saveBoostCdTime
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
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.CoroutineScopes
import com.pelrivik.android.base.utils.TimeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 加速提示 Activity
 * 通过 propertyId 区分两种文案。
 */
class NotifyBoosterActivity : NotifyBaseActivity() {

    /**
     * Back presses go through the same animated close as the close button, instead of the default
     * finish.
     */
    override fun onBackPressed() {
        closeWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content layout must be added before any findViewById call below, or those lookups
        // find no views.
        addLayoutToContainer(R.layout.notify_booster_new_ui_content)
        setupWindow()

        // A missing extra becomes "", which matches neither branch below, so the layout's own text
        // and icon are left as they are.
        val rawPropertyId = intent.getStringExtra("propertyId").orEmpty()
        // Clears any queued post for this id. The next line removes a system notification already
        // posted under the shared id 1101.
        NotificationPostTool.cancelPendingPost(rawPropertyId, null)
        NotificationManagerCompat.from(this).cancel(1101)

        when (rawPropertyId) {
            "Boost" -> {
                saveBoost2Time()
                findViewById<TextView>(R.id.tv_content).text =
                    if (boostValue == "") {
                        getString(R.string.garbage_text)
                    } else {
                        val spannable = SpannableString(getString(R.string.notification_value_boostmemory_1, boostValue))
                        // The span colours the first occurrence of boostValue in the formatted
                        // text. For example, a value of "12" gets a span from start to start + 2.
                        val start = spannable.indexOf(boostValue)
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#EE5151")),
                            start,
                            start + boostValue.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable
                    }
                findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.ic_global_icon)
                findViewById<TextView>(R.id.tv_clean).setText(R.string.boost_now)
            }
            "Boost2" -> {
                // "Boost2" ignores the stored count and replaces the shared boostValue with the
                // text from getUsageText plus "%", for example "63%".
                saveBoostCdTime()
                boostValue = TrashScanner.getInstance().getUsageText(true, true) + "%"
                val spannable = SpannableString(getString(R.string.notification_descript_boostmemory, boostValue))
                val start = spannable.indexOf(boostValue)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#EE5151")),
                    start,
                    start + boostValue.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tv_content).text = spannable
                findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.ic_global_icon)
                findViewById<TextView>(R.id.tv_clean).setText(R.string.boost_now)
            }
        }

        findViewById<ImageView>(R.id.iv_close).setImageResource(R.mipmap.ic_clean_close_plus)
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.color.n11)
        findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.mipmap.ic_clean_bg_b)

        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            closeWithAnimation()
        }
        // The button works the same way as the notification's buttons in populateViews. "Boost2"
        // sends type 28, "Boost" sends type 1, and both send notifyId 1101. After that the popup
        // always closes, even for an id that matches neither branch.
        findViewById<TextView>(R.id.tv_clean).setOnClickListener {
            when (rawPropertyId) {
                "Boost2" -> {
                    val intent = Intent(this, NotifySplashActivity::class.java)
                    intent.putExtra("type", 28)
                    intent.putExtra("notifyId", 1101)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                "Boost" -> {
                    val intent = Intent(this, NotifySplashActivity::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("notifyId", 1101)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            closeWithAnimation()
        }

        // Passes the bottom panel and a 300 ms delay to the base class's scheduleSlideIn.
        scheduleSlideIn(findViewById(R.id.layout_bottom), 300L)
    }

    /**
     * Any pause closes the popup, including the pause caused by starting NotifySplashActivity from
     * the button.
     */
    override fun onPause() {
        super.onPause()
        closeWithAnimation()
    }

    companion object {
        /**
         * Process-wide value shared by show(), the activity and the notification builders. It is
         * "" when no count is available; otherwise it holds a package count or, after a "Boost2"
         * path runs, a usage percentage.
         */
        var boostValue: String = ""

        @JvmStatic
        fun show(context: Context, propertyId: String, priorityId: Int) {
            when (propertyId) {
                "Boost" -> {
                    try {
                        // launch returns at once, so this try/catch only covers failure to start
                        // the coroutine. Errors inside the flow are handled by its own catch
                        // operator.
                        CoroutineScopes.getMainScope().launch {
                            flow {
                                // Counts installed packages other than this app whose flags have
                                // neither FLAG_STOPPED nor FLAG_SYSTEM set. A package with
                                // FLAG_SYSTEM makes the masked value nonzero, so it is not
                                // counted.
                                val pm = context.packageManager
                                val packages = pm.getInstalledPackages(0)
                                var userCount = 0
                                val selfPackage = context.packageName
                                for (info in packages) {
                                    // An exception while reading one package only skips that
                                    // package; the loop goes on with the rest.
                                    try {
                                        if (info.packageName != selfPackage) {
                                            val flags = info.applicationInfo.flags
                                            if (flags and (ApplicationInfo.FLAG_STOPPED or ApplicationInfo.FLAG_SYSTEM) == 0) {
                                                userCount++
                                            }
                                        }
                                    } catch (e: Throwable) {
                                    }
                                }
                                // The builder runs on the IO dispatcher. A failure downstream of
                                // flowOn emits 0, so collect still runs realShow on the main
                                // scope.
                                emit(userCount)
                            }
                                .flowOn(Dispatchers.IO)
                                .catch { emit(0) }
                                .collect { result ->
                                    boostValue = if (result > 0) result.toString() else ""
                                    // A result of 7 stores "7" before showing. A result of 0
                                    // stores "", which selects the fixed text instead.
                                    realShow(context, propertyId)
                                }
                        }
                    } catch (e: Throwable) {
                        realShow(context, propertyId)
                    }
                }
                else -> {
                    // Other ids keep whatever boostValue was left by an earlier call.
                    realShow(context, propertyId)
                }
            }
        }

        /**
         * Hands id 1101, a system-notification lambda, an in-app popup lambda and propertyId to
         * postAcNotify, which decides which lambda runs.
         */
        private fun realShow(context: Context, propertyId: String) {
            NotificationPostTool.postAcNotify(
                1101,
                // 系统通知
                {
                    // With notifications disabled, this path only reports the auth failure and
                    // posts nothing.
                    if (!PermissionsHelper.isNotificationEnabled(context)) {
                        NotifyTracker.reportAuthFail()
                    } else {
                        NotifyTracker.reportPushShow(propertyId)
                        if (propertyId == "Boost" || propertyId == "Boost2") {
                            // Double-checked creation under the class lock, so that concurrent
                            // callers set only one TimerNotification instance before its show
                            // count is incremented for either boost id.
                            if (TimerNotification.getInstance() == null) {
                                synchronized(TimerNotification::class.java) {
                                    if (TimerNotification.getInstance() == null) {
                                        TimerNotification.setInstance(TimerNotification())
                                    }
                                }
                            }
                            TimerNotification.getInstance()?.incrementShowCount()
                        }
                        if (propertyId == "Boost2") {
                            // Only "Boost2" records this cooldown time; the in-app branch below
                            // records it too.
                            saveLastHomeNotifyCdTime()
                        }
                        showSystemNotification(context, propertyId)
                    }
                },
                // 应用内弹窗
                {
                    if (propertyId == "Boost2") {
                        saveLastHomeNotifyCdTime()
                    }
                    // If startActivity fails, the exception is swallowed and nothing is shown.
                    try {
                        val intent = Intent(context, NotifyBoosterActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("propertyId", propertyId)
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                },
                propertyId
            )
        }

        /**
         * Builds and posts notification 1101. Returns true if posting completes, or prints the
         * stack trace and returns false on any exception.
         */
        private fun showSystemNotification(context: Context, propertyId: String): Boolean {
            return try {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                prepareChannel(context, "global_channel2", "global_channel", 1101, manager)

                val mainIntent = Intent(context, NotifyBoosterActivity::class.java).apply {
                    putExtra("propertyId", propertyId)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Request code 1101 with FLAG_UPDATE_CURRENT reuses the PendingIntent already
                // matching this intent and replaces its extras. FLAG_IMMUTABLE satisfies the
                // mutability flag that Android 12 requires.
                val mainPendingIntent = PendingIntent.getActivity(
                    context,
                    1101,
                    mainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // Broadcast to NotificationCleanReceiver carrying notifyId 1101; it is passed to
                // showNotification together with the main intent.
                val deleteIntent = Intent(context, NotificationCleanReceiver::class.java).apply {
                    putExtra("notifyId", 1101)
                }
                val deletePendingIntent = PendingIntent.getBroadcast(
                    context,
                    1101,
                    deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // The collapsed view reuses the popup's content layout. The expanded view picks a
                // separate layout on Android 12 (S) and above.
                val remoteViews = RemoteViews(context.packageName, R.layout.notify_booster_new_ui_content)

                val expandedBigRemoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.notify_booster_custom_big_new_ui_s)
                } else {
                    RemoteViews(context.packageName, R.layout.notify_booster_custom_big_new_ui)
                }

                // populateViews must run before the ticker text is built, because for "Boost2" it
                // refreshes boostValue, which the else branch below reads.
                populateViews(context, remoteViews, expandedBigRemoteViews, 1101, propertyId)

                val tickerText =
                    if (propertyId == "Boost") {
                        // Records the same times that onCreate records for each id, so both
                        // display paths update them.
                        saveBoost2Time()
                        if (boostValue == "") context.getString(R.string.garbage_text) else context.getString(R.string.notification_value_boostmemory_1, boostValue)
                    } else {
                        saveBoostCdTime()
                        context.getString(R.string.notification_descript_boostmemory, boostValue)
                    }

                showNotification(
                    context,
                    tickerText,
                    1101,
                    propertyId,
                    deletePendingIntent,
                    mainPendingIntent,
                    remoteViews,
                    expandedBigRemoteViews,
                    manager
                )
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Fills the collapsed and expanded views with the same text, icon and button label, and
         * attaches one click PendingIntent to both. For an id other than the two handled here,
         * pendingIntent stays null and is still passed to the click setters.
         */
        private fun populateViews(context: Context, views: RemoteViews, viewsBig: RemoteViews, id: Int, propertyId: String) {
            // The system adjustment is applied to tv_content in both views, and only when
            // RemoteViewHelper reports support.
            if (RemoteViewHelper.isSupported()) {
                RemoteViewHelper.getInstance(context).adjustForSystem(views, R.id.tv_content)
                RemoteViewHelper.getInstance(context).adjustForSystem(viewsBig, R.id.tv_content)
            }

            var pendingIntent: PendingIntent? = null
            when (propertyId) {
                "Boost2" -> {
                    // Overwrites the shared boostValue, as the activity's "Boost2" branch does, so
                    // the ticker text built later uses this percentage.
                    boostValue = TrashScanner.getInstance().getUsageText(true, true) + "%"
                    val spannable = SpannableString(context.getString(R.string.notification_descript_boostmemory, boostValue))
                    val start = spannable.indexOf(boostValue)
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#EE5151")),
                        start,
                        start + boostValue.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    views.setTextViewText(R.id.tv_content, spannable)
                    viewsBig.setTextViewText(R.id.tv_content, spannable)

                    val intent = Intent(context, NotifySplashActivity::class.java)
                    intent.putExtra("type", 28)
                    intent.putExtra("notifyId", id)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    views.setImageViewResource(R.id.iv_icon, R.mipmap.ic_global_icon)
                    viewsBig.setImageViewResource(R.id.iv_icon, R.mipmap.ic_global_icon)
                    views.setTextViewText(R.id.tv_clean, context.getString(R.string.boost_now))
                    viewsBig.setTextViewText(R.id.tv_clean, context.getString(R.string.boost_now))
                    pendingIntent = PendingIntent.getActivity(
                        context,
                        id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                "Boost" -> {
                    if (boostValue == "") {
                        views.setTextViewText(R.id.tv_content, context.getString(R.string.garbage_text))
                        viewsBig.setTextViewText(R.id.tv_content, context.getString(R.string.garbage_text))
                    } else {
                        val spannable = SpannableString(context.getString(R.string.notification_value_boostmemory_1, boostValue))
                        val start = spannable.indexOf(boostValue)
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#EE5151")),
                            start,
                            start + boostValue.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        views.setTextViewText(R.id.tv_content, spannable)
                        viewsBig.setTextViewText(R.id.tv_content, spannable)
                    }

                    // "Boost" uses type 1 where "Boost2" uses type 28. Both reuse request code id
                    // with FLAG_UPDATE_CURRENT, so the latest extras replace earlier ones.
                    val intent = Intent(context, NotifySplashActivity::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("notifyId", id)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    views.setImageViewResource(R.id.iv_icon, R.mipmap.ic_global_icon)
                    viewsBig.setImageViewResource(R.id.iv_icon, R.mipmap.ic_global_icon)
                    views.setTextViewText(R.id.tv_clean, context.getString(R.string.boost_now))
                    viewsBig.setTextViewText(R.id.tv_clean, context.getString(R.string.boost_now))
                    pendingIntent = PendingIntent.getActivity(
                        context,
                        id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            }

            // The expanded view always hides the junk size and subtitle. On Android 13 (TIRAMISU)
            // and above it also hides the icon.
            viewsBig.setViewVisibility(R.id.tv_junk_size, View.GONE)
            viewsBig.setViewVisibility(R.id.tv_subtitle, View.GONE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                viewsBig.setViewVisibility(R.id.iv_icon, View.GONE)
            }

            // On Android 12 (S) and above, the collapsed view drops its icon frame, fixes the
            // bottom panel at 220 dp and clears the content padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                views.setViewVisibility(R.id.fl_icon, View.GONE)
                views.setViewLayoutHeight(R.id.layout_bottom, 220F, TypedValue.COMPLEX_UNIT_DIP)
                views.setViewPadding(R.id.layout_content, 0, 0, 0, 0)
            }

            // Both the button and the whole bottom panel in each view open the same PendingIntent.
            views.setViewVisibility(R.id.btn_start, View.GONE)
            views.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            views.setOnClickPendingIntent(R.id.layout_bottom, pendingIntent)
            viewsBig.setOnClickPendingIntent(R.id.tv_clean, pendingIntent)
            viewsBig.setOnClickPendingIntent(R.id.layout_bottom, pendingIntent)
        }
    }
}
