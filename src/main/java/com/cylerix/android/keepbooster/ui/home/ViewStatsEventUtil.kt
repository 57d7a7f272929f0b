package com.cylerix.android.keepbooster.ui.home

/**
 * Where a notification ad is shown (business location) and what led to it (source), as labels.
 */
object ViewStatsEventUtil {
    /**
     * Plain string labels; changing a value changes the label used for it.
     */
    object BusinessLocation {
        const val MEM = "mem"
    }

    object JunkCoolDownSource {
        const val COOLDOWN_PLPOX = "cooldown_plpox"
    }
}
