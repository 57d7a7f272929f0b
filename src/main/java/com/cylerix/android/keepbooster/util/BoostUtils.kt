package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.utils.PreferenceHelper

object BoostUtils {

    /**
     * Stamps the boost start under "accelerate_time", which the boost list reads to decide whether
     * its last scan is still fresh.
     */
    @JvmStatic
    fun onBoostStart() {
        // This is wall-clock time, so changing the device clock shifts how fresh the last scan
        // looks.
        PreferenceHelper.getInstance().putLong("accelerate_time", System.currentTimeMillis())
    }
}
