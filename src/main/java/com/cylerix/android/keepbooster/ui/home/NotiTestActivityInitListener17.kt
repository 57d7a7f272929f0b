/*
 * Same as listener 16, but sets NotificationUtils.enabled to true before showing the
 * Security-tagged uninstall screen with a null package.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUninstallActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener17(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = true
        NotifyUninstallActivity.show(context, "Security", null)
    }
}
