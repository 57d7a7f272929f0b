/*
 * Sunrise and sunset times, in epoch seconds, as WeatherInfo reads them.
 */
package com.cylerix.android.keepbooster.data.model.weather

data class SunSet(
        val sunrise: Long,
        val sunset: Long
)
