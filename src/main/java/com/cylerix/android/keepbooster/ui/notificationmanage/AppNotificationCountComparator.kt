/*
 * Compares two AppInfo entries by how many notifications their packages have logged since
 * startTimeRef's time. Each count is looked up lazily through notInterceptHelper and cached in the
 * activity's packageIndexes map, so a package already in the map is not queried again.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import com.cylerix.android.keepbooster.data.model.AppInfo
import kotlin.jvm.internal.Ref

class AppNotificationCountComparator(private val activity: NotificationCleanActivity,
                                     private val startTimeRef: Ref.LongRef) : Comparator<Any> {

    override fun compare(rhs: Any?, lhs: Any?): Int {
        lhs as AppInfo
        if (!activity.packageIndexes.containsKey(lhs.packageName)) {
            // If the helper is null, nothing is cached and the count stays null; compareValues
            // ranks null below any number.
            activity.notInterceptHelper?.let {
                activity.packageIndexes[lhs.packageName] = it
                        .queryCountByPackageNameAndStartTime(lhs.packageName, startTimeRef.element).toInt()
            }
        }
        val lCount = activity.packageIndexes[lhs.packageName]
        rhs as AppInfo
        if (!activity.packageIndexes.containsKey(rhs.packageName)) {
            activity.notInterceptHelper?.let {
                activity.packageIndexes[rhs.packageName] = it
                        .queryCountByPackageNameAndStartTime(rhs.packageName, startTimeRef.element).toInt()
            }
        }
        val rCount = activity.packageIndexes[rhs.packageName]
        // The parameters are named in reverse, so the second argument's count is compared first.
        // For example, a first count of 3 and a second of 7 gives compareValues(7, 3) > 0, which
        // puts higher counts earlier.
        return compareValues(lCount, rCount)
    }
}
