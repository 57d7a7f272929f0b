/*
 * Adapts a plain Kotlin callback to the geolocator's position callback: each reported Location has
 * its latitude and longitude saved as strings in preferences, then is handed to the callback.
 */
package com.cylerix.android.keepbooster.ui.weather

import android.location.Location
import com.pelrivik.android.base.utils.PreferenceHelper

internal class CallbackLocationListener(private val callback: (Location) -> Unit) : com.ralrobex.geolocator.location.PositionChangedCallback {

    override fun onPositionChanged(location: Location) {
        val message = "CityLocator onPositionChanged Location = $location"
        PreferenceHelper.getInstance().putString("KEY_LAST_LOCATION_LAT", location.latitude.toString())
        PreferenceHelper.getInstance().putString("KEY_LAST_LOCATION_LON", location.longitude.toString())
        callback(location)
    }
}
