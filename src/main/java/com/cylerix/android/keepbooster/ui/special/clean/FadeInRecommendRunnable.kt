/*
 * Fades the recommend card from transparent to opaque over 500 ms. The animator is stored in the
 * activity's trashAnimator field. Nothing runs once the activity is finishing or destroyed.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.animation.ObjectAnimator
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.FeatureCardView

internal class FadeInRecommendRunnable(activity: AppSpecialCleanResultActivity) : Runnable {
    val activity: AppSpecialCleanResultActivity = activity
    override fun run() {
        if (activity.isFinishingOrDestroyed) {
            return
        }
        activity.trashAnimator = ObjectAnimator.ofFloat(activity.findViewById<FeatureCardView>(R.id.view_recommend), "alpha", 0f, 1f)
        activity.trashAnimator?.duration = 500
        activity.trashAnimator?.start()
    }
}
