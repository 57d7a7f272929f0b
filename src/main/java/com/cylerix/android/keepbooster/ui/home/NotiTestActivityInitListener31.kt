/*
 * Click handler that opens the use-report activity with NotificationUtils.enabled on. Unlike
 * listener 30, it leaves ReportFlags untouched.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import com.cylerix.android.keepbooster.util.UseReportHelper
import com.pelrivik.android.base.BaseApp
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener31 : Lambda<Unit>(1),
        Function1<View, Unit> {
    override operator fun invoke(v: View) {
        // The flag is set before the start call and is not restored afterwards.
        NotificationUtils.enabled = true
        UseReportHelper.startUseReportActivity(BaseApp.getInstance().context, true)
    }
}
