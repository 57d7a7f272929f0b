/*
 * Click handler that sets NotificationUtils.enabled to true and then shows the saver test screen,
 * the counterpart of listener 10, which sets it false.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifySaverActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener11(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = true
        NotifySaverActivity.show(context)
    }
}
