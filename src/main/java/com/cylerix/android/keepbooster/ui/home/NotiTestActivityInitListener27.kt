/*
 * Click handler that turns NotificationUtils.enabled on and then shows a virus notification for a
 * ThreatInfo whose first two fields are null. It mirrors listener 26, which sends the same data
 * with the flag off.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.pelrivik.android.base.BaseApp
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener27 : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        // The flag is set before the call, so showVirusNotification already sees it on.
        NotificationUtils.enabled = true
        ThreatScanner.showVirusNotification(
            BaseApp.getInstance().context,
            ThreatInfo(null, null, "sdcard/Download/unknown", "unknown")
        )
    }
}
