/*
 * Same as listener 12, except that NotificationUtils.enabled is set to true before the sample size
 * is stored and the cleaner screen is shown.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanerActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class NotiTestActivityInitListener13(private val context: Application) : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = true
        // Written before show is called, so the value is in place when the screen is launched.
        PreferenceHelper.getInstance().putLong("scan_result_size".toString(), 3e8f.toLong())
        NotifyCleanerActivity.show(context)
    }
}
