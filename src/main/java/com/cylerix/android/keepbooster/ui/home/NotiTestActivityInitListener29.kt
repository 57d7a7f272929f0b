/*
 * Click handler that shows the recommend notification, as listener 28 does, and then shows a toast
 * with fixed text. No flags are changed.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.cylerix.android.keepbooster.util.ToastUtils
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener29 : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationHelper.showRecommendNotification()
        ToastUtils.showToastText("还是弹普通的")
    }
}
