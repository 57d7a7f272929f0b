/*
 * Orders items by their raw flags; this sorts them by minute, with bit 0 breaking only ties.
 */
package com.cylerix.android.keepbooster.ui.vip.schedule

import com.cylerix.android.keepbooster.ui.vip.SetTimeItem
import java.util.Comparator

internal class SetTimeComparator : Comparator<SetTimeItem> {
    override fun compare(o1: SetTimeItem, o2: SetTimeItem): Int {
        return compareValues(o1.flags, o2.flags)
    }
}
