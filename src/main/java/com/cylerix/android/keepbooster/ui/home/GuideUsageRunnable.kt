/*
 * Runnable that opens the usage guide with argument 0 from the fragment's live activity. Any
 * throwable from the launch is printed rather than propagated.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity

class GuideUsageRunnable(
    private val fragment: MainFragment
) : Runnable {
    override fun run() {
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing) {
            try {
                GuideUsageActivity.startGuide(activity, 0)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
