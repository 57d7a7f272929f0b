/*
 * Click handler, written as a one-argument Kotlin lambda over View, that turns
 * NotificationUtils.enabled on. It then shows a virus notification for a fixed ThreatInfo whose
 * four fields all hold values.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.pelrivik.android.base.BaseApp
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener25 : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        // The flag is set first, so it is already in effect when showVirusNotification runs.
        NotificationUtils.enabled = true
        ThreatScanner.showVirusNotification(
            BaseApp.getInstance().context,
            ThreatInfo("com.cylerix.android.keepbooster", "clean", "sdcard/Download/unknown", "unknown")
        )
    }
}
