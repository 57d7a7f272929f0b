/*
 * Runnable that opens the usage guide with argument 0, skipping it when the fragment has no
 * activity or that activity is finishing.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity

class GuideUsageLauncher(
    private val homeFragment: FunctionFragment
) : Runnable {
    override fun run() {
        val activity = homeFragment.activity
        if (activity != null && !activity.isFinishing) {
            GuideUsageActivity.startGuide(activity, 0)
        }
    }
}
