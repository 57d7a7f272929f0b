package com.cylerix.android.keepbooster.ui.vip

// Bit 0 is the on flag, the higher bits hold the minute of the day.
class SetTimeItem(
    var flags: Int
) {

    /**
     * True when bit 0 is set.
     */
    val isFlagOneSet: Boolean
        get() = flags and 1 > 0

    var isEnabled: Boolean = false
}
