/*
 * Sorts AppInfoAccelerate entries newest first, comparing the second argument's lastTimeUsed
 * against the first's.
 */
package com.cylerix.android.keepbooster.util

class AppLastUsedComparator<T> : Comparator<AppInfoAccelerate> {
    override fun compare(app1: AppInfoAccelerate?, app2: AppInfoAccelerate?): Int {
        return compareValues(app2!!.lastTimeUsed, app1!!.lastTimeUsed)
    }
}
