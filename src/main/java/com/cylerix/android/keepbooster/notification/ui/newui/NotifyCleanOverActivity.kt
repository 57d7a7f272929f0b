/*
 * Posts the message that a background scan has finished and lets the user go on to cleaning. show
 * hands NotificationPostTool two ways of showing it: a system notification built in
 * showNotification, and this activity started as a popup. Both use contentOf for the text and
 * buildCleanIntent for the target, so for one propertyId they say and open the same thing. The
 * popup reads propertyId back from its intent, removes the queued post and notification 1101, and
 * closes on back, pause, close, or after opening the clean screen.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver
import com.cylerix.android.keepbooster.ui.clean.TrashListActivity
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanAnimationActivity
import com.pelrivik.android.base.utils.PermissionsHelper

/**
 * Overlay shown after a junk scan ("JunkFile_Scaned") or a deep scan ("DeepScaned") finishes in
 * the background, the clean-side twin of NotifyScanOverActivity: a notification or this popup,
 * whose button opens the matching clean screen.
 */
class NotifyCleanOverActivity : NotifyBaseActivity() {
    /**
     * Shared by every show call, so notifyBitmap exists once per process, not once per activity.
     */
    companion object {
        /** The icon of the posted notification; NotificationCleanReceiver ("cleanover") recycles it. */
        @JvmField
        var notifyBitmap: Bitmap? = null

        @JvmStatic
        fun show(context: Context, propertyId: String) {
            ScreenOnReceiver.runOrQueue(propertyId, 3) {
                // The first block posts the notification and the second starts the popup. The same
                // id 1101 serves as the notification id, as both PendingIntent request codes, and
                // in the cancel in initView.
                NotificationPostTool.postAcNotify(1101, {
                    // Without notification permission nothing is posted and only the permission
                    // failure is reported; the return just leaves the block.
                    if (PermissionsHelper.canPostNotifications(context)) {
                        NotifyTracker.reportPushShow(propertyId)
                        showNotification(context, propertyId)
                    } else {
                        NotifyTracker.reportAuthFail()
                        return@postAcNotify
                    }
                }, {
                    // A failed popup start is swallowed, so it never reaches the posting code.
                    try {
                        Intent(context, NotifyCleanOverActivity::class.java).apply {
                            // NEW_TASK is required because context need not be an activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("propertyId", propertyId)
                            context.startActivity(this)
                        }
                    } catch (e: Throwable) {
                    }
                }, propertyId)
            }
        }

        /** The clean screen that each result opens. */
        @JvmStatic
        fun buildCleanIntent(context: Context, propertyId: String): Intent {
            // Only the exact id "DeepScaned" opens the deep clean. Every other id, such as
            // "JunkFile_Scaned", opens the trash list with its two source extras.
            val intent = if (propertyId == "DeepScaned") {
                Intent(context, DepthCleanAnimationActivity::class.java)
            } else {
                Intent(context, TrashListActivity::class.java).apply {
                    putExtra("extra_from", -1)
                    putExtra("extra_new_from", 1014)
                }
            }
            // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the clean screen and
            // drops the activities above it instead of stacking a copy. NEW_TASK lets the intent
            // start from a notification or a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /**
         * Uses the same test as buildCleanIntent, so the message always matches the screen that
         * opens.
         */
        private fun contentOf(context: Context, propertyId: String): String =
            context.getString(if (propertyId == "DeepScaned") R.string.notify_clean_over_deep else R.string.notify_clean_over_junk)

        private fun showNotification(context: Context, propertyId: String): Boolean {
            try {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                prepareChannel(context, "global_channel2", "global_channel", 1101, nm)
                // FLAG_UPDATE_CURRENT makes a later post overwrite the extras of the earlier
                // PendingIntent with the same request code, so tapping an older notification opens
                // the latest target. FLAG_IMMUTABLE keeps the intent from being changed by whoever
                // fires it.
                val pendingIntent = PendingIntent.getActivity(context, 1101, buildCleanIntent(context, propertyId),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // Passed to the base showNotification along with the content intent; the receiver
                // gets action "cleanover" and notification id 1101.
                val pendingCancelIntent = Intent(context, NotificationCleanReceiver::class.java).apply {
                    action = "cleanover"
                    putExtra("notifyId", 1101)
                }.let {
                    PendingIntent.getBroadcast(context, 1101, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
                val remoteViews = RemoteViews(context.packageName, R.layout.layout_notification_result)
                // API 31 and later get their own large layout; older versions use the low variant.
                val bigView = if (Build.VERSION.SDK_INT >= 31)
                    RemoteViews(context.packageName, R.layout.layout_notification_result_31)
                else
                    RemoteViews(context.packageName, R.layout.layout_notification_result_low)
                val content = contentOf(context, propertyId)
                // Only one decoded icon is kept: the previous one is recycled before the new
                // decode is stored.
                notifyBitmap?.recycle()
                notifyBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_popup_junk)
                // Both sizes get the same text, icon, button label and click targets, so a tap on
                // the button or the title in either size opens the clean screen.
                for (views in arrayOf(remoteViews, bigView)) {
                    views.setTextViewText(R.id.tv_content, content)
                    notifyBitmap?.let { views.setImageViewBitmap(R.id.iv_icon, it) }
                    views.setTextViewText(R.id.tv_button, context.getString(R.string.notify_clean_over_btn))
                    views.setOnClickPendingIntent(R.id.tv_button, pendingIntent)
                    views.setOnClickPendingIntent(R.id.tv_clear_title, pendingIntent)
                }
                // The big view loses its title row and ad area, and the small one loses its clear
                // block.
                bigView.setViewVisibility(R.id.layout_clear_title, View.GONE)
                bigView.setViewVisibility(R.id.layout_notification_ad, View.GONE)
                remoteViews.setViewVisibility(R.id.fl_clear, View.GONE)
                showNotification(context, content, 1101, propertyId, pendingCancelIntent, pendingIntent, remoteViews, bigView, nm)
            } catch (e: Throwable) {
                e.printStackTrace()
                return false
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in the container before setupWindow and initView, which look up its
        // views.
        addLayoutToContainer(R.layout.layout_notification_result)
        setupWindow()
        initView()
    }

    fun initView() {
        // A missing extra becomes an empty id, which falls through to the junk text and the trash
        // list.
        val propertyId = intent.getStringExtra("propertyId") ?: ""
        // Clearing the queued post and notification 1101 keeps the same message from showing a
        // second time while the popup is up.
        NotificationPostTool.cancelPendingPost(propertyId, null)
        NotificationManagerCompat.from(this).cancel(1101)

        findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_popup_junk)
        findViewById<TextView>(R.id.tv_content).text = contentOf(this, propertyId)
        findViewById<TextView>(R.id.tv_clean).setText(R.string.notify_clean_over_btn)
        findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.ic_notification_result_close)
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.bg_notification_result_bottom)

        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            closeWithAnimation()
        }
        // A failed start is only logged; the popup closes either way.
        findViewById<TextView>(R.id.tv_clean).setOnClickListener {
            NotifyTracker.reportPushClick(propertyId)
            try {
                startActivity(buildCleanIntent(this, propertyId))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            closeWithAnimation()
        }
        scheduleSlideIn(findViewById<FrameLayout>(R.id.layout_bottom), 300)
    }

    override fun onBackPressed() {
        closeWithAnimation()
    }

    /**
     * Leaving the popup in any way, such as the home key or another screen on top, closes it, so
     * it never waits in the background.
     */
    override fun onPause() {
        super.onPause()
        closeWithAnimation()
    }
}
