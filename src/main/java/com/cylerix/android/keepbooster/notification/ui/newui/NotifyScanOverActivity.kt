/*
 * Shows the outcome of a security scan to the user, either as notification 1101 with collapsed and
 * expanded custom views, or as this full-screen result card. show hands the work to
 * ScreenOnReceiver.runOrQueue, and NotificationPostTool.postAcNotify then picks either the
 * notification branch or the activity-launch branch. Both forms read the same propertyId:
 * "Safe_Scaned" shows the threat count from ScanDataHolder.threatList, and "Safe_Scaned_Excellent"
 * shows the safe message. When the card opens, initView cancels any pending post and notification
 * 1101, so the same result is not shown twice.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
import androidx.core.app.NotificationManagerCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationCleanActivity
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver
import com.cylerix.android.keepbooster.ui.security.ScanDataHolder
import com.cylerix.android.keepbooster.ui.security.SecurityActivity
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.pelrivik.android.base.utils.PermissionsHelper
import kotlin.jvm.JvmStatic

/**
 * Activity that shows the scan result card; its companion also builds the notification form of the
 * same result.
 */
class NotifyScanOverActivity : NotifyBaseActivity() {
    companion object {
        /**
         * JvmStatic lets Java callers call NotifyScanOverActivity.show without going through the
         * Companion instance.
         */
        @JvmStatic
        fun show(context: Context, propertyId: String, priorityId: Int) {
            // The whole show step is handed to ScreenOnReceiver.runOrQueue with the property and
            // priority. Nothing is posted or started until that receiver runs the block.
            ScreenOnReceiver.runOrQueue(propertyId, priorityId) {
                // Two paths are offered here: the first posts notification 1101, the second
                // launches this activity. NotificationPostTool.postAcNotify decides which one runs.
                NotificationPostTool.postAcNotify(1101, {
                    // The show event is reported only after the permission check passes; without
                    // permission only an auth failure is reported and nothing is posted.
                    if (PermissionsHelper.canPostNotifications(context)) {
                        NotifyTracker.reportPushShow(propertyId)
                        showNotification(context, propertyId)
                    } else {
                        NotifyTracker.reportAuthFail()
                        // This label return leaves only the notification lambda, not show or the
                        // queued block.
                        return@postAcNotify
                    }
                }, {
                    // Activity branch: any Throwable from building or starting the intent is
                    // caught here, so it never escapes the queued block.
                    try {
                        Intent(context, NotifyScanOverActivity::class.java).apply {
                            // NEW_TASK is required because the context may not be an Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // initView reads this extra back to decide which result the card
                            // shows.
                            putExtra("propertyId", propertyId)
                            context.startActivity(this)
                        }
                    } catch (e: Throwable) {
                    }
                }, propertyId)
            }
        }

        /**
         * Returns true once the posting overload finishes without throwing; any exception along
         * the way prints its stack trace and returns false.
         */
        private fun showNotification(context: Context, propertyId: String): Boolean {
            try {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is prepared before anything is built, because on Android 8 and later
                // a notification needs an existing channel.
                prepareChannel(context, "global_channel2", "global_channel", 1101, nm)
                val notifyIntent = Intent(context, NotifyScanOverActivity::class.java).apply {
                    putExtra("propertyId", propertyId)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Request code 1101 together with FLAG_UPDATE_CURRENT means reposting refreshes
                // the extras of the same PendingIntent, so the latest propertyId wins;
                // FLAG_IMMUTABLE keeps the intent unchangeable by receivers.
                val pendingIntent = PendingIntent.getActivity(context, 1101, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // Broadcast to NotificationCleanReceiver carrying notifyId 1101; it is handed to
                // the posting overload as the cancel intent.
                val pendingCancelIntent = Intent(context, NotificationCleanReceiver::class.java).apply {
                    putExtra("notifyId", 1101)
                }.let {
                    PendingIntent.getBroadcast(context, 1101, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }

                // The collapsed view uses the base layout; the expanded layout is chosen by SDK
                // level, with a separate layout from API 31 on.
                val remoteViews = RemoteViews(context.packageName, R.layout.layout_notification_result)
                val bigView = if (Build.VERSION.SDK_INT >= 31)
                    RemoteViews(context.packageName, R.layout.layout_notification_result_31)
                else
                    RemoteViews(context.packageName, R.layout.layout_notification_result_low)

                buildNotificationViews(context, remoteViews, bigView, 1101, propertyId)

                // Example: a threatList of 3 items formats Scan_threats with "3", and a null list
                // gives "0". Any other propertyId, including "Safe_Scaned_Excellent", falls back
                // to Scan_safe.
                val content = when (propertyId) {
                    "Safe_Scaned" -> {
                        val list = ScanDataHolder.threatList
                        val size = (list?.size ?: 0).toString()
                        context.getString(R.string.Scan_threats, size)
                    }
                    else -> {
                        context.getString(R.string.Scan_safe)
                    }
                }

                showNotification(context, content, 1101, propertyId, pendingCancelIntent, pendingIntent, remoteViews, bigView, nm)
            } catch (e: Throwable) {
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * Fills the collapsed and expanded views for the given propertyId and attaches one shared
         * click PendingIntent to the button and title of both. An unrecognised propertyId leaves
         * both launch intents null, so pi is null.
         */
        private fun buildNotificationViews(context: Context, remoteViews: RemoteViews, bigView: RemoteViews, notificationId: Int, propertyId: String) {
            var launchMainPage: Intent? = null
            var launchCleanPage: Intent? = null
            // When RemoteViewHelper reports enabled, applyLayout is run on tv_content of both
            // views before the text is set below.
            val dispatchIds = RemoteViewHelper.isEnabled()
            if (dispatchIds) {
                RemoteViewHelper.get(context).applyLayout(remoteViews, R.id.tv_content)
                RemoteViewHelper.get(context).applyLayout(bigView, R.id.tv_content)
            }
            when (propertyId) {
                "Safe_Scaned" -> {
                    val list = ScanDataHolder.threatList
                    val size = (list?.size ?: 0).toString()
                    val content = context.getString(R.string.Scan_threats, size)
                    val spannableString = SpannableString(content)
                    // The count digits are found by text search. For example, size "12" starting
                    // at sizeStart gives a red span covering sizeStart until sizeStart+2.
                    val sizeStart = spannableString.indexOf(size)
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#EE5151")), sizeStart, sizeStart + size.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    remoteViews.setTextViewText(R.id.tv_content, spannableString)
                    bigView.setTextViewText(R.id.tv_content, spannableString)
                    remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.img_scan_threat_small)
                    bigView.setImageViewResource(R.id.iv_icon, R.drawable.img_scan_threat_small)

                    // CLEAR_TOP with SINGLE_TOP reuses an existing SecurityActivity instead of
                    // stacking a new copy.
                    launchMainPage = Intent(context, SecurityActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    launchCleanPage = Intent(context, NotificationCleanActivity::class.java).apply {
                        // The "ex" action and key_event_type (11 here, 14 for the excellent case)
                        // are how NotificationCleanActivity tells the two results apart.
                        action = "ex"
                        // This assignment replaces all flags rather than adding to them.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("key_event_type", 11)
                        putExtra("notifyId", 1101)
                    }
                    remoteViews.setTextViewText(R.id.tv_button, context.getString(R.string.Scan_view))
                    bigView.setTextViewText(R.id.tv_button, context.getString(R.string.Scan_btn44))
                }
                "Safe_Scaned_Excellent" -> {
                    val content = context.getString(R.string.Scan_safe)
                    remoteViews.setTextViewText(R.id.tv_content, content)
                    bigView.setTextViewText(R.id.tv_content, content)
                    remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.img_scan_safe_excellent)
                    bigView.setImageViewResource(R.id.iv_icon, R.drawable.img_scan_safe_excellent)

                    launchMainPage = Intent(context, SecurityActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    launchCleanPage = Intent(context, NotificationCleanActivity::class.java).apply {
                        action = "ex"
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("key_event_type", 14)
                        putExtra("notifyId", 1101)
                    }
                    remoteViews.setTextViewText(R.id.tv_button, context.getString(R.string.front_ok))
                    bigView.setTextViewText(R.id.tv_button, context.getString(R.string.front_ok))
                }
            }
            // Both branches set both intents, so getActivities is used: a tap starts
            // NotificationCleanActivity on top, with SecurityActivity beneath it in the back
            // stack.
            val pi = if (launchMainPage != null) {
                if (launchCleanPage != null)
                    PendingIntent.getActivities(context, notificationId, arrayOf(
                            launchMainPage, launchCleanPage
                    ),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                else
                    PendingIntent.getActivity(context, notificationId, launchMainPage, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                null
            }

            // The expanded view hides its title and ad sections; from API 33 its icon is hidden
            // too.
            bigView.setViewVisibility(R.id.layout_clear_title, View.GONE)
            bigView.setViewVisibility(R.id.layout_notification_ad, View.GONE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bigView.setViewVisibility(R.id.iv_icon, View.GONE)
            }
            // From API 31 the collapsed view drops the date, fixes the title area at 178dp and
            // clears the title padding; setViewLayoutHeight exists only from that API.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteViews.setViewVisibility(R.id.tv_date, View.GONE)
                remoteViews.setViewLayoutHeight(R.id.tv_clear_title, 178f, TypedValue.COMPLEX_UNIT_DIP)
                remoteViews.setViewPadding(R.id.tv_title, 0, 0, 0, 0)
            }
            // The clear button area is never shown in the collapsed result view.
            remoteViews.setViewVisibility(R.id.fl_clear, View.GONE)

            // click
            remoteViews.setOnClickPendingIntent(R.id.tv_button, pi)
            remoteViews.setOnClickPendingIntent(R.id.tv_clear_title, pi)
            // The same pi goes on both views, so a tap acts the same whether the notification is
            // collapsed or expanded.
            bigView.setOnClickPendingIntent(R.id.tv_button, pi)
            bigView.setOnClickPendingIntent(R.id.tv_clear_title, pi)
        }
    }

    /**
     * The layout must be added to the container first, because initView looks up its views with
     * findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayoutToContainer(R.layout.layout_notification_result)
        setupWindow()
        initView()
    }

    fun initView() {
        // A missing extra becomes "", which matches neither branch and leaves the layout's default
        // text and icon.
        val propertyId = intent.getStringExtra("propertyId") ?: ""
        // Opening the card cancels the queued post and removes notification 1101, so the result
        // does not also appear as a notification.
        NotificationPostTool.cancelPendingPost(propertyId, null)
        NotificationManagerCompat.from(this).cancel(1101)

        when (propertyId) {
            "Safe_Scaned" -> {
                findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.img_scan_threat_small)
                val list = ScanDataHolder.threatList
                val size = (list?.size ?: 0).toString()
                val content = getString(R.string.Scan_threats, size)
                val spannableString = SpannableString(content)
                // Same colouring as the notification: the count digits found by text search are
                // painted red.
                val sizeStart = spannableString.indexOf(size)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#EE5151")), sizeStart, sizeStart + size.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_content).text = spannableString
                findViewById<TextView>(R.id.tv_clean).setText(R.string.Scan_btn44)
            }
            "Safe_Scaned_Excellent" -> {
                findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.img_scan_safe_excellent)
                findViewById<TextView>(R.id.tv_content).setText(getString(R.string.Scan_safe))
                findViewById<TextView>(R.id.tv_clean).setText(R.string.front_ok)
            }
        }

        // set common icon and backgrounds
        findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.ic_notification_result_close)
        // These backgrounds are set the same way for every propertyId, after the branch-specific
        // content.
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.bg_notification_result_bottom)
        findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.bg_notification_result)

        val notifyChannel = NotificationPostTool.postedTags

        // click
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            closeWithAnimation()
        }
        // For both known results, the click is reported and SecurityActivity is opened; the card
        // then closes whatever the propertyId was.
        findViewById<TextView>(R.id.tv_clean).setOnClickListener {
            when (propertyId) {
                "Safe_Scaned", "Safe_Scaned_Excellent" -> {
                    val intent = Intent(this, SecurityActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    NotifyTracker.reportPushClick(propertyId)
                    startActivity(intent)
                }
            }
            closeWithAnimation()
        }
        // Schedules the bottom panel to slide in, passing 300 as the delay.
        scheduleSlideIn(findViewById<FrameLayout>(R.id.layout_bottom), 300)
    }

    /**
     * super is not called, so back goes through the closing animation instead of the default
     * finish.
     */
    override fun onBackPressed() {
        val notifyChannel = NotificationPostTool.postedTags
        closeWithAnimation()
    }

    /**
     * Leaving the card by any route that pauses it also closes it, so it does not wait in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        closeWithAnimation()
    }
}
