/*
 * Click handler that clears NotificationUtils.enabled and shows the uninstall test screen tagged
 * Uninstall for a package built on the spot.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.content.pm.PackageInfo
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUninstallActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener18(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        // Only packageName is set on the new PackageInfo; the other fields keep their default
        // values.
        val info = PackageInfo()
        info.packageName = "com.cylerix.android.keepclean"

        NotifyUninstallActivity.show(context, "Uninstall", info)
    }
}
