/*
 * The result screen posts this runnable to fade its feature card in. It returns early once the
 * activity is finishing or destroyed. Otherwise it stores a new 500 ms alpha 0→1 animator in the
 * activity's animator field, so lifecycle callbacks can pause, resume and release it, and it only
 * prints exceptions.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.animation.ObjectAnimator
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.FeatureCardView

class FeatureCardFadeRunnable internal constructor(
    private val activity: InformationProtectionResultActivity
) : Runnable {

    override fun run() {
        if (activity.isActivityInvalid()) {
            return
        }
        try {
            activity.animator = ObjectAnimator.ofFloat(activity.findViewById<FeatureCardView>(R.id.viewFeatureCard), "alpha", 0f, 1f)
            if (activity.animator != null) {
                activity.animator?.duration = 500L
            }
            if (activity.animator != null) {
                activity.animator?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
