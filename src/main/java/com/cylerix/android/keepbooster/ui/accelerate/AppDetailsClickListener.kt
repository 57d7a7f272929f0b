/*
 * Opens the system app details page for a non-blacklisted app when its list row is clicked,
 * logging an event and showing a toast; blacklisted apps ignore the click.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.cylerix.android.keepbooster.util.ToastUtils

internal class AppDetailsClickListener(private val owner: AccelerateActivity.AppListAdapter, private val appInfo: AppInfoAccelerate) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if (!appInfo.isBlackList) {
            EventStatistics.logEvent2("SUM_PhoneBoost_ScanList_Stop")
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", appInfo.packageName, null)
            // The app is stored on the owning activity before it leaves for settings, so the
            // activity holds the app that was sent there.
            owner.activity.currentApp = appInfo
            ToastUtils.showLongToast(R.string.app_found)
            owner.activity.startActivity(intent)
        }
    }
}
