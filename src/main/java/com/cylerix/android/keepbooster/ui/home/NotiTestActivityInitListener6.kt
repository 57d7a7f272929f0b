/*
 * Click handler that clears NotificationUtils.enabled and shows the booster test screen tagged
 * Boost with the argument 1.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyBoosterActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import kotlin.jvm.internal.Lambda

/**
 * Uses the same Lambda base with arity 1 as listeners 3, 4 and 5; only the tag, screen and flag
 * value differ between them.
 */
class NotiTestActivityInitListener6(val context: Application) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationUtils.enabled = false
        NotifyBoosterActivity.show(context, "Boost", 1)
    }
}
