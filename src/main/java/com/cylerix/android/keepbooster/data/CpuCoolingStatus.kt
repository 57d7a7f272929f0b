package com.cylerix.android.keepbooster.data

import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.concurrent.TimeUnit

/**
 * Cooling is offered again 10 minutes after the last one ("cpu_time"), as the scan screen decides.
 */
object CpuCoolingStatus {
    /**
     * A missing "cpu_time" reads as 0, so cooling is offered; exactly 600000 ms later still is
     * not.
     */
    @JvmStatic
    fun canCool(): Boolean {
        val last = PreferenceHelper.getInstance().getLong("cpu_time", 0L)
        return System.currentTimeMillis() - last > TimeUnit.MINUTES.toMillis(10)
    }
}
