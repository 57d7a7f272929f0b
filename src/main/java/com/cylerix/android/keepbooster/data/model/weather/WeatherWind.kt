/*
 * Holds wind speed and direction and builds a localized wind text by picking one of four quadrant
 * strings from the direction.
 */
package com.cylerix.android.keepbooster.data.model.weather

import android.content.Context
import com.cylerix.android.keepbooster.R

data class WeatherWind(var speed: Float?,val deg: Float?) {
    fun getWindDes(context: Context): String? {
        val d = deg
        val s = speed
        if (d == null || s == null) return null

        // Example: deg 135 and speed 4.8 pick the SE string with "4"; any deg outside 0 to 270,
        // negative ones included, falls through to NW.
        return if (d >= 0 && d < 90) {
            context.getString(R.string.weather_wind_ne, s.toInt().toString())
        } else if (d >= 90 && d < 180) {
            context.getString(R.string.weather_wind_se, s.toInt().toString())
        } else if (d >= 180 && d < 270) {
            context.getString(R.string.weather_wind_sw, s.toInt().toString())
        } else {
            context.getString(R.string.weather_wind_nw, s.toInt().toString())
        }
    }
}
