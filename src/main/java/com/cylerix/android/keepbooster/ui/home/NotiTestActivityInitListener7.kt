/*
 * Counterpart of listener 6: it sets NotificationUtils.enabled to true and then shows the
 * Boost-tagged booster screen.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyBoosterActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils

/**
 * Declared internal, so it is visible only within its own module.
 */
internal class NotiTestActivityInitListener7(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = true
        NotifyBoosterActivity.show(context, "Boost", 1)
    }
}
