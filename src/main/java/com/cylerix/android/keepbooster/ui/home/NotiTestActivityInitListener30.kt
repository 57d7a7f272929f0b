/*
 * Click handler that opens the use-report activity with NotificationUtils.enabled off. It holds
 * ReportFlags.enabled true only around the start call.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.util.ReportFlags
import com.cylerix.android.keepbooster.util.UseReportHelper
import com.pelrivik.android.base.BaseApp
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener30 : Lambda<Unit>(1),
        Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationUtils.enabled = false
        ReportFlags.enabled = true
        UseReportHelper.startUseReportActivity(BaseApp.getInstance().context, true)
        // The flag is reset right after the call, so code that runs later sees it false again.
        ReportFlags.enabled = false
    }
}
