/*
 * A Runnable that calls GuideUsageActivity.startGuide(activity, 0), or does nothing when activity
 * is null.
 */
package com.cylerix.android.keepbooster.util

import androidx.fragment.app.FragmentActivity
import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity

class OpenGuideUsageRunnable(val activity: FragmentActivity?) : Runnable {
    override fun run() {
        activity?.let { GuideUsageActivity.startGuide(it, 0) }
    }
}
