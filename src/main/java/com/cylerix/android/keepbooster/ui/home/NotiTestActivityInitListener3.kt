/*
 * Click handler that sets NotificationUtils.enabled to true and shows the CPU test screen.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCpuActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with an arity of 1, matching the single View argument of invoke.
 */
class NotiTestActivityInitListener3(val context: Application) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        NotificationUtils.enabled = true
        NotifyCpuActivity.show(context)
    }
}
