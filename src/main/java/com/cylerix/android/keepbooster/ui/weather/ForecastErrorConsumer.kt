/*
 * Logs a failed forecast request under the WeatherHelper tag and reports the failure to its
 * callback as code -1.
 */
package com.cylerix.android.keepbooster.ui.weather

import app.device.info.LogUtils
import io.reactivex.functions.Consumer

class ForecastErrorConsumer(private val errorCallback: (Int) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtils.logErrorTagged("WeatherHelper", "getWeatherForcastFromNet Fail $t")
        errorCallback(-1)
    }
}
