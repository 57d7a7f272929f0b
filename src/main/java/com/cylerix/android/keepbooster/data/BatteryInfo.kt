/*
 * Holds battery level, status and temperature as shared mutable fields; loadTemperature fills
 * temperature only while it is 0, accepting readings strictly between 25 and 70.
 */
package com.cylerix.android.keepbooster.data

import androidx.constraintlayout.motion.widget.readCpuTemperature

object BatteryInfo {
    var batteryLevel: Int = 0
    var batteryStatus: Int = 0
    var temperature: Int = 0

    fun loadTemperature() {
        if (temperature == 0) {
            val temp = readCpuTemperature()
            if (temp > 25 && temp < 70) {
                temperature = temp.toInt()
            }
        }
    }
}
