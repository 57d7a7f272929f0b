package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * App settings kept in preferences. The temperature-unit dialog clears the flag once the user
 * has saved a unit.
 */
object AppSettingsManager {

    @JvmStatic
    fun setTemperatureUnitFlag(flag: Boolean) {
        // The same key is read by the temperature-unit dialog, so renaming it loses the stored
        // flag.
        PreferenceHelper.getInstance().putBoolean("temperature_unit_flag", flag)
    }
}
