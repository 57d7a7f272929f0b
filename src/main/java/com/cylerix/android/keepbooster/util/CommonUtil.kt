package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * The keys written here are read elsewhere, so renaming one drops the value already stored under
 * it.
 */
object CommonUtil {

    /**
     * Set by the privacy dialog and the splash screen once the user agrees.
     */
    @JvmStatic
    fun isPrivacyPolicyAgreed(): Boolean =
        PreferenceHelper.getInstance().getBoolean("is_agreed_privacy_policy", false)

    /**
     * Records when the battery was last optimized; the result screen calls it.
     */
    @JvmStatic
    fun markBatteryOptimized() {
        // Wall-clock milliseconds, so a changed device clock moves it.
        PreferenceHelper.getInstance().putLong("last_battery_optimize_time", System.currentTimeMillis())
    }

    /**
     * The value with its unit right after it, for example "80" and "%" give "80%".
     */
    @JvmStatic
    fun appendUnit(value: String, unit: String): String = value + unit
}
