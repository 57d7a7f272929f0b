/*
 * Wraps one shared GeolocationManager to fetch the device position and keep it in preferences.
 * locateOnce checks permission, then starts updates with a PositionListener that stores latitude
 * and longitude before calling onUpdate. If that start reports an error while the activity is
 * still alive and location services are on, ErrorListener starts a second attempt through
 * startLocating, and errors from that attempt are only logged. getLastLocation and getLastCity
 * read the stored values back, and stopLocating ends whatever updates the manager is running.
 */
package com.cylerix.android.keepbooster.ui.weather

import android.app.Activity
import android.location.Location
import com.ralrobex.geolocator.errors.ErrorCodes
import com.ralrobex.geolocator.permission.LocationPermission
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import app.device.info.LogUtils
import com.ralrobex.geolocator.GeolocationManager
import com.ralrobex.geolocator.errors.ErrorCallback
import com.ralrobex.geolocator.location.LocationServiceListener
import com.ralrobex.geolocator.location.PositionChangedCallback
import java.lang.ref.WeakReference

object LocationHelper {


    /**
     * One manager instance backs every start, stop and service check, so stopLocating stops
     * updates started by either path.
     */
    private val locator = GeolocationManager()

    fun locateOnce(activity: Activity, onUpdate: (Location) -> Unit) {
        val activityRef = WeakReference(activity)
        // Below whileInUse the request ends here: only a log line is written, and onUpdate is
        // never called.
        if (locator.checkPermissionStatus(activity) < LocationPermission.whileInUse) {
            LogUtils.logErrorTagged("LocationHelper", "error--1, no permission")
        } else {
            locator.startPositionUpdates(activity, false, PositionListener(onUpdate), ErrorListener(activityRef, onUpdate))
        }
    }

    fun getLastCity(): String {
        return PreferenceHelper.getInstance().getString("KEY_LAST_LOCATION_CITY", "")
    }

    fun getLastLocation(): Pair<Double, Double> {
        val lat = PreferenceHelper.getInstance().getString("KEY_LAST_LOCATION_LAT", "-1000.0")
        val latDouble = lat.toDouble()
        val lon = PreferenceHelper.getInstance().getString("KEY_LAST_LOCATION_LON", "-1000.0")
        val lonDouble = lon.toDouble()
        return Pair(latDouble, lonDouble)
    }

    internal class PositionListener(private val onUpdate: (Location) -> Unit) : PositionChangedCallback {
        override fun onPositionChanged(location: Location) {
            val message = "CityLocator onPositionChanged Location = $location"
            PreferenceHelper.getInstance().putString("KEY_LAST_LOCATION_LAT", location.latitude.toString())
            PreferenceHelper.getInstance().putString("KEY_LAST_LOCATION_LON", location.longitude.toString())
            onUpdate(location)
        }
    }

    internal class ErrorListener(
        private val reference: WeakReference<Activity>,
        private val onUpdate: (Location) -> Unit
    ) : ErrorCallback {
        override fun onError(codes: ErrorCodes) {
            val activity = reference.get()
            // The activity is held weakly, so the retry runs only if it has not been collected, is
            // not finishing and is not destroyed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                if (locator.isLocationServiceEnabled(activity)) {
                    startLocating(activity, onUpdate)
                    return
                }
            }
            LogUtils.logErrorTagged("LocationHelper", "error--2, GEOLOCATOR error1$codes")
        }
    }

    private fun startLocating(activity: Activity, onUpdate: (Location) -> Unit) {
        locator.startPositionUpdates(activity, true, CallbackLocationListener(onUpdate), LoggingErrorListener)
    }

    fun stopLocating() {
        locator.stopPositionUpdates()
    }

    fun addListener(listener : LocationServiceListener){
        locator.isLocationServiceEnabled(BaseApp.getInstance().getContext(),listener)
    }
}
