package com.cylerix.android.keepbooster.ui.security

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.cylerix.android.keepbooster.R

internal class ScanCounterUpdateListener(private val scanView: SecurityScanView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames can arrive after the host is finishing, so no view or counter is touched then.
        if (scanView.isDestroyedOrFinishing()) {
            return
        }
        val intValue = animation.animatedValue as Int
        scanView.setProgressBarVirus(intValue)
        // Example: animatedValue 400 gives scaledValue 40, and 40 / 1.333 = 30, so the counter can step
        // until it passes 30.
        val scaledValue = intValue / 10
        if (scaledValue / 1.3333333333333333 >= scanView.virusCounter) {
            // The counter rises by at most one per frame, however far the animated value has
            // moved.
            scanView.virusCounter = scanView.virusCounter + 1
            if (scanView.virusCounter <= 75) {
                // Progress is added once per counter step, up to 75 units.
                scanView.addProgress(1)
            }
        }
        // scaledValue >= 8 means an animated value of 80 or more. The click listener is set only when
        // tv_jump goes from GONE (8) to VISIBLE, so it is set once.
        if (scaledValue >= 8L) {
            val jump = scanView.findViewById<View>(R.id.tv_jump) as TextView?
            if (jump != null && View.GONE == jump.visibility) {
                (scanView.findViewById<View>(R.id.tv_jump) as TextView?)?.visibility = View.VISIBLE
                (scanView.findViewById<View>(R.id.tv_jump) as TextView?)
                    ?.setOnClickListener(SkipClickListener(scanView))
            }
        }
    }
}
