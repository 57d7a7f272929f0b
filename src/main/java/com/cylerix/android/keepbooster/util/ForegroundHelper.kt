package com.cylerix.android.keepbooster.util

/**
 * Whether the home screen is in front: MainActivity sets it on resume and clears it on pause and
 * stop.
 */
object ForegroundHelper {
    /**
     * Volatile, so a write from the main thread is seen by other threads.
     */
    @Volatile
    private var foreground = false

    @JvmStatic
    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }
}
