/*
 * Click handler that clears NotificationUtils.enabled, stores a sample scan result size, and then
 * shows the cleaner test screen.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanerActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class NotiTestActivityInitListener12(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        // 3e8f is exactly representable as a Float, so the stored value is 300,000,000.
        PreferenceHelper.getInstance().putLong("scan_result_size".toString(), 3e8f.toLong())
        NotifyCleanerActivity.show(context)
    }
}
