/*
 * Pairs an optional forecast detail with the optional location it describes.
 */
package com.cylerix.android.keepbooster.data.model.weather

data class WeatherDetailRsp(
        val detail: WeatherDetail?,
        val location: WeatherLocation?
)
