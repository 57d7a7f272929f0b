/*
 * Handles swipe-back events for WeatherPushActivity. A click cancels notification 1108 and opens
 * NotifySplashActivity with type 21 for style 1 or 26 otherwise. It adds a "from" extra when the
 * shown weather is abnormal and passes the notification id, then closes the activity with
 * animation. Finishing the swipe finishes the activity, and alpha changes are ignored.
 */
package com.cylerix.android.keepbooster.ui.weather

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.ui.widget.SwipeBackLayout

class WeatherPushSwipeListener(private val activity: WeatherPushActivity) : SwipeBackLayout.SwipeBackListener {
    override fun onClick() {
        val notificationManager = NotificationManagerCompat.from(activity)
        notificationManager.cancel(1108)
        // Any failure while building or starting the intent is swallowed so that the close
        // animation below still runs.
        try {
            val notifyIntent = Intent(activity, NotifySplashActivity::class.java)
            notifyIntent.putExtra(
                "type",
                if (activity.style == 1) 21 else 26
            )
            val weatherInfo = activity.weatherInfo
            // A null weatherInfo is treated the same as normal weather, leaving out the extra.
            if (weatherInfo != null && weatherInfo.isAbnormalWeather()
            ) {
                notifyIntent.putExtra(
                    "from",
                    "weather_warm"
                )
            }
            notifyIntent.putExtra(
                "notifyId",
                1108
            )
            activity.startActivity(notifyIntent)
        } catch (e: Exception) {
        }
        activity.closeWithAnimation()
    }

    /**
     * Ends the activity directly, without the close animation used on click.
     */
    override fun onFinish() {
        activity.finish()
    }

    override fun onAlphaChange(alpha: Float) {
    }

}
