/*
 * Counterpart of listener 22 that sets NotificationUtils.enabled to true before showing the
 * Install-tagged screen.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.content.pm.PackageInfo
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyInstallActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener23(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = true
        // A fresh PackageInfo carrying only the package name is built on every click.
        val info = PackageInfo()
        info.packageName = "com.cylerix.android.keepclean"

        NotifyInstallActivity.show(context, "Install", info)
    }
}
