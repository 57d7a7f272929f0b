/*
 * Holds a process-wide list of battery apps. initApps creates it only when it is absent, and
 * clearApps empties and drops it so the next initApps starts fresh.
 */
package com.cylerix.android.keepbooster.ui.battery

import com.cylerix.android.keepbooster.util.AppInfoBattery

object BatteryScanHelper {
    @JvmStatic
    var apps: ArrayList<AppInfoBattery>? = null

    @JvmStatic
    fun initApps() {
        if (apps == null) {
            apps = ArrayList<AppInfoBattery>()
        }
    }

    
    @JvmStatic
    fun clearApps() {
        if (apps != null) {
            apps?.clear()
        }
        apps = null
    }
}
