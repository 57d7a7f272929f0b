/*
 * Holds one weather reading's temperatures, humidity and air-quality index, and turns them into
 * display text, colors and a badge background. getAqi, getAqiColor and getGradientBg all branch on
 * aqi with the same level rules, and getGradientBg builds its fill from getAqiColor so the badge
 * always matches the level color. getRangTempDes takes no Context and reads the app-wide one from
 * BaseApp, so that instance must exist before it is called.
 */
package com.cylerix.android.keepbooster.data.model.weather

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.pelrivik.android.base.BaseApp

import com.pelrivik.android.base.utils.DeviceUtils

data class WeatherMain(
    val temp: Float = 0F,
    val tempMin: Float = 0F,
    val tempMax: Float = 0F,
    val humidity: Int?,
    val aqi: Int?
) {
    // Equality considers only the temperatures
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WeatherMain) {
            return false
        }
        return temp == other.temp && tempMin == other.tempMin && tempMax == other.tempMax
    }

    /**
     * Null humidity gives null. Otherwise the value gets a percent sign and is passed into the
     * string resource, so 65 is inserted as "65%".
     */
    fun getHumidityDes(context: Context): String? {
        return humidity?.let {
            context.getString(R.string.weather_humidity, "$it%")
        }
    }

    /**
     * Both temperatures go through TemperatureFormatter as doubles and are joined with a slash,
     * minimum first, so tempMin 12 and tempMax 20 produce the formatted 12, "/", then the
     * formatted 20.
     */
    fun getRangTempDes(): String {
        return "${TemperatureFormatter.formatTemperature(tempMin.toDouble(), BaseApp.getInstance().context)}/${
            TemperatureFormatter.formatTemperature(
                tempMax.toDouble(),
                BaseApp.getInstance().context
            )
        }"
    }

    /**
     * Levels 1 to 5 each have their own string. Any other non-null value, such as 0 or 7, falls
     * back to the level 2 text, so out-of-range data shows as a mid level rather than as nothing.
     */
    fun getAqi(context: Context): String? {
        return when (aqi) {
            null -> null
            1 -> {
                context.getString(R.string.weather_AQI_level1)
            }
            2 -> {
                context.getString(R.string.weather_AQI_level2)
            }
            3 -> {
                context.getString(R.string.weather_AQI_level3)
            }
            4 -> {
                context.getString(R.string.weather_AQI_level4)
            }
            5 -> {
                context.getString(R.string.weather_AQI_level5)
            }
            else -> context.getString(R.string.weather_AQI_level2)
        }
    }

    /**
     * Uses the same level rules as getAqi, so text and color stay paired: 1 to 5 map to their
     * banner colors, and any other non-null value maps to level 2.
     */
    fun getAqiColor(context: Context): Int? {
        return when (aqi) {
            null -> null
            1 -> {
                ContextCompat.getColor(context, R.color.banner_level_1)
            }
            2 -> {
                ContextCompat.getColor(context, R.color.banner_level_2)
            }
            3 -> {
                ContextCompat.getColor(context, R.color.banner_level_3)
            }
            4 -> {
                ContextCompat.getColor(context, R.color.banner_level_4)
            }
            5 -> {
                ContextCompat.getColor(context, R.color.banner_level_5)
            }
            else -> ContextCompat.getColor(context, R.color.banner_level_2)
        }
    }

    /**
     * Null aqi gives no drawable, so callers can skip the badge. Both gradient stops are the same
     * color, so the result is a solid fill with rounded corners.
     */
    fun getGradientBg(context: Context): GradientDrawable? {
        return when (aqi) {
            null -> null
            else -> {
                val color = getAqiColor(context) ?: 0
                GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color)).apply {
                    shape = GradientDrawable.RECTANGLE
                    // The 21dp radius is converted to pixels for the current screen density.
                    cornerRadius = (DeviceUtils.dpToPx(21f).toFloat())
                }
            }
        }
    }
}
