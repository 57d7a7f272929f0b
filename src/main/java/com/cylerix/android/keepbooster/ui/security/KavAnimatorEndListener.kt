/*
 * Calls completeKavProgress on the scan view when the animation ends, unless the view reports it
 * is destroyed or finishing.
 */
package com.cylerix.android.keepbooster.ui.security

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class KavAnimatorEndListener internal constructor(private val view: SecurityScanView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (view.isDestroyedOrFinishing()) {
            return
        }
        view.completeKavProgress()
    }
}
