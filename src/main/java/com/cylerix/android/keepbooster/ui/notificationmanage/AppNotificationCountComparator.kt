package com.cylerix.android.keepbooster.ui.notificationmanage

import com.cylerix.android.keepbooster.data.model.AppInfo
import kotlin.jvm.internal.Ref

/**
 * Orders apps by how many notifications they received since the start time, using the activity's
 * shared count map.
 */
class AppNotificationCountComparator(private val activity: NotificationCleanActivity,
                                     private val startTimeRef: Ref.LongRef) : Comparator<Any> {

    /**
     * Because the parameters are named in swapped order, the result compares the second argument
     * with the first, so higher counts sort first.
     */
    override fun compare(rhs: Any?, lhs: Any?): Int {
        lhs as AppInfo
        // Each package is queried at most once; later comparisons read the cached count.
        if (!activity.notificationCountMap.containsKey(lhs.packageName)) {
            activity.notInterceptDaoHelper?.let {
                activity.notificationCountMap[lhs.packageName] = it
                        .queryCountByPackageNameAndStartTime(lhs.packageName, startTimeRef.element).toInt()
            }
        }
        val lCount = activity.notificationCountMap[lhs.packageName]
        rhs as AppInfo
        if (!activity.notificationCountMap.containsKey(rhs.packageName)) {
            activity.notInterceptDaoHelper?.let {
                activity.notificationCountMap[rhs.packageName] = it
                        .queryCountByPackageNameAndStartTime(rhs.packageName, startTimeRef.element).toInt()
            }
        }
        val rCount = activity.notificationCountMap[rhs.packageName]
        // A package with no cached count compares as null, and null sorts lower than any count.
        return compareValues(lCount, rCount)
    }
}
