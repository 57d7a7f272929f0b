/*
 * Runs when the permission dialog's continue option is chosen: logs the click, dismisses and
 * clears the dialog, requests usage-stats permission, then starts polling if background pop-ups
 * are allowed.
 */
package com.cylerix.android.keepbooster.ui.home

import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.util.PermissionUtils

internal class PermissionContinueAction(
    private val fragment: MainFragment,
    private val fromHomeBall: Boolean
) : () -> Unit {

    override fun invoke() {
        val locationName = EventReporter.getLocationName(MainFragment.getLastClickedId(fragment))
        // Nothing is logged when the last clicked id maps to no location name.
        if (locationName != null) {
            EventStatistics.logSubBehavior("AppUse_Permission_Continue_Click", locationName)
        }
        MainFragment.getPermissionDialog(fragment)?.dismissDialog()
        MainFragment.clearPermissionDialog(fragment, null)
        MainFragment.requestUsageStatsPermission(fragment)
        if (PermissionUtils.isBackgroundPopAllowed(fragment.context)) {
            MainFragment.startPermissionPolling(fragment, fromHomeBall)
        }
    }
}
