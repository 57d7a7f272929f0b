/*
 * Sorts battery app entries so packages marked checked in the activity's checked map come before
 * unchecked ones, keeping equal states tied. Both items must be AppInfoBattery whose package names
 * have map entries.
 */
package com.cylerix.android.keepbooster.ui.battery

import com.cylerix.android.keepbooster.util.AppInfoBattery

internal class AppStateComparator internal constructor(private val activity: BatteryScanAndListActivity) : Comparator<Any> {
    override fun compare(item1: Any, item2: Any): Int {
        val info1 = item1 as AppInfoBattery
        val info2 = item2 as AppInfoBattery
        val enable1 = BatteryScanAndListActivity.getCheckedMap(activity)[info1.packageName]!!
        val enable2 = BatteryScanAndListActivity.getCheckedMap(activity)[info2.packageName]!!
        return when {
            enable1 == enable2 -> 0
            enable1 && !enable2 -> -1
            else -> 1
        }
    }
}
