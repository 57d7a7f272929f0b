/*
 * Reports the click, opens the security screen and hides the popup, whether or not the launch
 * succeeded.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.content.Intent
import android.view.View
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.ui.security.SecurityActivity

/** The virus-scan result popup (type 11): opens the security screen, as NotifyScanOverActivity does. */
internal class SafeScanClickListener constructor(private val hostContext: NotificationPopupActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        NotifyTracker.reportPushClick("Safe_Scaned")
        try {
            val intent = Intent(hostContext, SecurityActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing SecurityActivity in the task is brought
            // forward with the activities above it closed, rather than a second copy being
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            hostContext.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        hostContext.hideWithAnimation()
    }
}
