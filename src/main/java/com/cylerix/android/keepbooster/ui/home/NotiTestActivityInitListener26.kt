/*
 * Click handler that turns NotificationUtils.enabled off and then shows a virus notification for a
 * ThreatInfo whose first two fields are null. Listener 27 sends the same data with the flag on.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.pelrivik.android.base.BaseApp
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener26 : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationUtils.enabled = false
        ThreatScanner.showVirusNotification(
            BaseApp.getInstance().context,
                ThreatInfo(null, null, "sdcard/Download/unknown", "unknown")
        )
    }
}
