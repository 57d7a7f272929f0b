/*
 * Click handler that clears NotificationUtils.enabled and shows the uninstall test screen tagged
 * Security, passing null where other listeners pass a PackageInfo.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUninstallActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener16(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        NotifyUninstallActivity.show(context, "Security", null)
    }
}
