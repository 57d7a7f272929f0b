/*
 * Click handler that clears NotificationUtils.enabled and asks ThreatScanner to show a virus
 * notification for one sample ThreatInfo.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.pelrivik.android.base.BaseApp

/**
 * Being an object with no constructor argument, it takes the application from BaseApp at click
 * time instead of holding a context.
 */
object NotiTestActivityInitListener24 : (View) -> Unit {
    override fun invoke(it: View) {
        NotificationUtils.enabled = false
        ThreatScanner.showVirusNotification(
            BaseApp.getInstance().getApplication(),
            ThreatInfo("com.cylerix.android.keepbooster", "clean", "sdcard/Download/unknown", "unknown")
        )
    }
}
