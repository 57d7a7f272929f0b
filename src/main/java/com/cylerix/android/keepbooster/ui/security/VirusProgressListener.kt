/*
 * Shows each value of the finish animation on the virus bar and advances virusCounter whenever the
 * value divided by 1.3333333333333333 reaches it. Only the first 75 of those steps add a progress
 * point.
 */
package com.cylerix.android.keepbooster.ui.security

import android.animation.ValueAnimator

internal class VirusProgressListener(private val view: SecurityScanView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (view.isDestroyedOrFinishing()) return
        val virusProgress = animation.animatedValue as Int
        view.setProgressBarVirus(virusProgress)
        // For example, a value of 40 gives 30.0; with virusCounter at 30 the counter becomes 31
        // and progress gains 1. A value of 100 gives 75.0.
        if (virusProgress / 1.3333333333333333 >= view.virusCounter) {
            view.virusCounter++
            if (view.virusCounter <= 75) {
                view.addProgress(1)
            }
        }
    }
}
