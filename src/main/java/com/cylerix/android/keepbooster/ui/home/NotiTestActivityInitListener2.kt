/*
 * Click handler that clears NotificationUtils.enabled and shows the CPU test screen; listener 3
 * does the same with the flag set to true.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCpuActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener2(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        NotifyCpuActivity.show(context)
    }
}
