/*
 * A forecast with the current reading, today's readings, the next readings and a timezone that
 * defaults to 0.
 */
package com.cylerix.android.keepbooster.data.model.weather

data class WeatherDetail(
        val current: WeatherInfo?,
        val timezone: Int = 0,
        val todayList: List<WeatherInfo>?,
        val nextList: List<WeatherInfo>?
)
