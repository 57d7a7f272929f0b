/*
 * Click handler that clears NotificationUtils.enabled and shows the install test screen under the
 * Install_Sensitive tag for a freshly built PackageInfo.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.content.pm.PackageInfo
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyInstallActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener14(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        // Only packageName is filled in; every other PackageInfo field keeps its default.
        val info = PackageInfo()
        info.packageName = "com.cylerix.android.keepclean"
        NotifyInstallActivity.show(context, "Install_Sensitive", info)
    }
}
