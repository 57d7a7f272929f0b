/*
 * Response for current weather: one optional reading plus an integer timezone.
 */
package com.cylerix.android.keepbooster.data.model.weather

data class WeatherCurrentRsp(
        val current: WeatherInfo?,
        val timezone: Int
)
