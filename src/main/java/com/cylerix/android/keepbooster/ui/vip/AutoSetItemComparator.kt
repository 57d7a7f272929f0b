package com.cylerix.android.keepbooster.ui.vip

import java.util.Comparator

/**
 * Orders slots by flags, which sorts them by minute of day and puts a disabled slot before an
 * enabled one at the same minute.
 */
class AutoSetItemComparator : Comparator<SetTimeItem> {
    override fun compare(o1: SetTimeItem, o2: SetTimeItem): Int {
        return o1.flags.compareTo(o2.flags)
    }
}
