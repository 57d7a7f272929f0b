/*
 * Cancels the notification whose id arrives in the "type" extra and, when that id is 102 and the
 * action is "notification_cancelled", also informs SpanUtil.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.cylerix.android.keepbooster.util.SpanUtil

class CancelNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(cxt: Context?, intent: Intent?) {
        val action = intent?.action
        // -1 marks a missing id; a null intent also yields null, so nothing is cancelled.
        val notificationId = intent?.getIntExtra("type", -1)
        if (notificationId != null && notificationId != -1) {
            try {
                cxt?.let { NotificationManagerCompat.from(it) }?.cancel(notificationId)
            } catch (e: Throwable) {
            }
        }
        if (action == "notification_cancelled" && notificationId == 102) {
            SpanUtil.onNotificationCancelled()
        }
    }
}
