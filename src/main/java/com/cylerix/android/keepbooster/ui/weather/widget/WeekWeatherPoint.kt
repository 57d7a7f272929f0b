/*
 * Holds one weather sample for a week chart with a low and a high temperature. The constructor
 * values are fixed, while the positions, bounds, color resources and label are mutable fields to
 * be set after construction.
 */
package com.cylerix.android.keepbooster.ui.weather.widget

import android.graphics.RectF
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.pelrivik.android.base.BaseApp

data class WeekWeatherPoint(
    val time: String,
    @DrawableRes val weatherRes: Int,
    val weather: String,
    val minTemperature: Float,
    val maxTemperature: Float,
    @ColorRes val aqi: Int,
    val wind: Int,
    val windDesc: String
) {
    /**
     * Recomputed on every read: the weather text, a space, then the formatted low, a slash and the
     * formatted high.
     */
    val weatherSummary: String
        get() = "$weather ${TemperatureFormatter.formatTemperature(minTemperature.toDouble(), BaseApp.getInstance().context)}/${TemperatureFormatter.formatTemperature(maxTemperature.toDouble(), BaseApp.getInstance().context)}"

    var leftX = 0f
    var maxLabelY = 0f
    var minLabelY = 0f
    var centerX = 0f
    /**
     * Each point owns its own RectF instance, created once and changed in place.
     */
    val bounds = RectF()
    @ColorRes
    var backgroundColorRes = 0
    @ColorRes
    var textColorRes = 0
    var label = ""
}
