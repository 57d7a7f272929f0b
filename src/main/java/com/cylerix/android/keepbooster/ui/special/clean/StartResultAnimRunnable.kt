/*
 * Shows the recommend card through the activity, unless the activity is finishing or destroyed.
 */
package com.cylerix.android.keepbooster.ui.special.clean

internal class StartResultAnimRunnable(activity: AppSpecialCleanResultActivity) : Runnable {
    val activity: AppSpecialCleanResultActivity = activity
    override fun run() {
        if (activity.isFinishingOrDestroyed) {
            return
        }
        activity.showRecommendCard()
    }

}
