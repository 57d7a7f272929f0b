package com.cylerix.android.keepbooster.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.cylerix.android.keepbooster.R

/**
 * The status-bar notifications of the notification test screen: a message detail notification and
 * one with an action and a cancel intent, posted through NotificationUtil.
 */
object NotificaitonNewStatustBar {

    /**
     * Kept outside NotificationUtil's 2101–2110 ids, so posting this one never replaces one of
     * those.
     */
    private const val MSG_DETAILS_ID = 2201

    @JvmStatic
    fun showMsgDetailsNotification(context: Context, text: String) {
        NotificationUtil.post(context, MSG_DETAILS_ID, "msg_details", context.getString(R.string.app_name), text)
    }

    /** A tap runs intensifyPendingIntent; cancelPendingIntent is kept for the cancel action. */
    @JvmStatic
    fun showUserNotification(context: Context, id: Int, ad: NUBannerAd?, tag: String, title: String,
                             channelName: String, content: String, intensifyPendingIntent: Intent,
                             cancelPendingIntent: Intent, autoCancel: Boolean, actionId: Int,
                             masLineOne: String? = null, background: Bitmap? = null) {
        // masLineOne, when given, replaces content as the text. actionId is the PendingIntent
        // request code, so different actionIds keep separate PendingIntents.
        NotificationUtil.post(context, id, channelName, title, masLineOne ?: content, intent = intensifyPendingIntent,
            requestCode = actionId, autoCancel = autoCancel, largeIcon = background)
    }
}
