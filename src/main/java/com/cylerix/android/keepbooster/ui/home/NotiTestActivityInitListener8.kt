/*
 * Click handler that clears NotificationUtils.enabled and shows the uninstall test screen tagged
 * AppClean.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.content.pm.PackageInfo
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUninstallActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

internal class NotiTestActivityInitListener8(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        // The PackageInfo is built inline with apply, which sets packageName and returns the same
        // object.
        NotifyUninstallActivity.show(context, "AppClean", PackageInfo().apply { this.packageName = "com.cylerix.android.keepclean" })
    }
}
