package com.cylerix.android.keepbooster.data.model.weather

/**
 * A place name and coordinates, all nullable and mutable.
 */
data class WeatherLocation(
        var name: String?,
        var lat: Double?,
        var lon: Double?
)
