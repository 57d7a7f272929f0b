/*
 * When the scan view's animation ends, hides the view and tells its listener the scan is complete.
 * Other animator events are ignored.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.animation.Animator
import android.view.View

class ScanViewAnimatorListener internal constructor(val view: AppSpecialCleanScanView) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel. Hiding first means later visibility
        // checks see the scan as done.
        view.visibility = View.GONE
        view.listener?.onScanCompleted()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
