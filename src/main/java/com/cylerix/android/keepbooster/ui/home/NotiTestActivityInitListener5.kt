/*
 * Same as listener 4, but sets NotificationUtils.enabled to true before showing the Boost2 booster
 * screen.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Application
import android.view.View
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyBoosterActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils
import kotlin.jvm.internal.Lambda

class NotiTestActivityInitListener5(val context: Application) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override operator fun invoke(v: View) {
        // The flag is not reset when invoke returns; it keeps this value after the click.
        NotificationUtils.enabled = true
        NotifyBoosterActivity.show(context, "Boost2", 1)
    }
}
