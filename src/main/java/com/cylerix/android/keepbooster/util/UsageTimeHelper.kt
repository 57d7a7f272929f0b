package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * Keeps the time the home screen was last shown.
 */
object UsageTimeHelper {

    @JvmStatic
    fun record() {
        // Stored as wall-clock milliseconds since the epoch under "home_last_show_time", and
        // replaced on each call.
        PreferenceHelper.getInstance().putLong("home_last_show_time", System.currentTimeMillis())
    }
}
