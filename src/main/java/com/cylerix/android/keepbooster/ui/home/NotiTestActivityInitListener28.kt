/*
 * Click handler that shows the recommend notification through NotificationHelper and leaves every
 * flag as it is.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.util.NotificationHelper
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener28 : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationHelper.showRecommendNotification()
    }
}
