/*
 * Copies each animated integer from the update animator (0 to 100) onto the update progress bar,
 * dropping frames once the view is destroyed or its activity is finishing.
 */
package com.cylerix.android.keepbooster.ui.security

import android.animation.ValueAnimator

internal class KavProgressListener(private val view: SecurityScanView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (view.isDestroyedOrFinishing()) return
        view.setProgressBarUpdateKav(animation.animatedValue as Int)
    }
}
