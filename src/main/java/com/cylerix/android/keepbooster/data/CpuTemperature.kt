package com.cylerix.android.keepbooster.data

import androidx.constraintlayout.motion.widget.readCpuTemperature

/**
 * The CPU temperature in Celsius, read from the thermal zone (0 when it can't be read).
 */
object CpuTemperature {
    /**
     * Exposed as a static method so Java callers need no INSTANCE.
     */
    @JvmStatic
    fun getTemperature(): Double = readCpuTemperature().toDouble()
}
