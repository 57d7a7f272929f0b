/*
 * On click, cancels the notification with id 1108 through NotificationManagerCompat, then closes
 * the given WeatherPushActivity with its animation.
 */
package com.cylerix.android.keepbooster.ui.weather

import android.view.View
import androidx.core.app.NotificationManagerCompat

class NotificationCancelClickListener(
    private val activity: WeatherPushActivity,
    private val callback: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val notificationManager = NotificationManagerCompat.from(activity)
        notificationManager.cancel(
            1108
        )
        activity.closeWithAnimation()
        return
    }
}
