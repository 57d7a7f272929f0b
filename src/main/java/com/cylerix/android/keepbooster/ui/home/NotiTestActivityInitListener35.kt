/*
 * Click handler that turns NotificationUtils.enabled on and then fires WeatherPushManager's test
 * push for future weather. Listener 34 does the same with the flag off.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.notification.WeatherPushManager
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener35 : Lambda<Unit>(1),
        Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationUtils.enabled = true
        WeatherPushManager.testFutureWeatherPush()
    }
}
