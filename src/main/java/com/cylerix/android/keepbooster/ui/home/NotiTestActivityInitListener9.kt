/*
 * Counterpart of listener 8 that sets NotificationUtils.enabled to true before showing the
 * AppClean-tagged uninstall screen.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.content.pm.PackageInfo
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUninstallActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

internal class NotiTestActivityInitListener9(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = true
        // apply returns the new PackageInfo after setting its package name, so it can be passed
        // straight to show.
        NotifyUninstallActivity.show(context, "AppClean", PackageInfo().apply { this.packageName = "com.cylerix.android.keepclean" })
    }
}
