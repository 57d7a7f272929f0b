/*
 * Orders AppInfoCpu items so that apps marked true in the activity's checkedMap come before
 * unchecked ones; items with equal state compare as 0.
 */
package com.cylerix.android.keepbooster.ui.cpu

import com.cylerix.android.keepbooster.util.AppInfoCpu

internal class CpuAppStateComparator(private val activity: CPUScanAndListActivity) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        val w1 = first as AppInfoCpu
        val w2 = second as AppInfoCpu
        // Every compared package needs an entry in checkedMap, or the !! throws. Non-AppInfoCpu
        // items fail the casts above.
        val w1State = activity.checkedMap[w1.packageName]!!
        val w2State = activity.checkedMap[w2.packageName]!!
        return if (w1State == w2State) 0 else if (w1State && !w2State) -1 else 1
    }
}
