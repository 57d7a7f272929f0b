/*
 * Click handler that clears NotificationUtils.enabled and then shows the saver test screen;
 * listener 11 is the same but sets the flag to true.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifySaverActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

class NotiTestActivityInitListener10(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        NotifySaverActivity.show(context)
    }
}
