/*
 * Holds one weather sample for a day chart: fixed forecast values plus mutable layout positions
 * and a label that are set after construction.
 */
package com.cylerix.android.keepbooster.ui.weather.widget

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.pelrivik.android.base.BaseApp

data class DayWeatherPoint(
    val time: String,
    @DrawableRes val weatherRes: Int,
    val weather: String,
    val temperature: Int,
    @ColorInt val aqi: Int,
    val wind: Int,
    val windDesc: String
) {
    val weatherSummary: String
        get() = "$weather ${TemperatureFormatter.formatTemperature(temperature.toDouble(), BaseApp.getInstance().context)}"

    /**
     * These vars sit outside the constructor, so a data class leaves them out of equals, hashCode
     * and copy.
     */
    var leftX = 0f
    var tempY = 0f
    var centerX = 0f
    var label = ""
}
