/*
 * Reports the click, launches the deep clean intent and then hides the popup.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker

/** The deep-scan result popup (type 12): opens deep clean, as NotifyCleanOverActivity does. */
internal class DeepScanClickListener constructor(private val hostContext: NotificationPopupActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The click is reported before the launch, so it counts even when the launch fails.
        NotifyTracker.reportPushClick("DeepScaned")
        // A failed launch is only printed, so the popup still hides afterwards.
        try {
            hostContext.startActivity(NotifyCleanOverActivity.buildCleanIntent(hostContext, "DeepScaned"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        hostContext.hideWithAnimation()
    }
}
