/*
 * Runs when the virus scan animation ends, unless the view is destroyed or finishing: it marks the
 * animation done, tops up progress and swaps the virus progress bar for the SquareLine view.
 */
package com.cylerix.android.keepbooster.ui.security

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import com.android.skyunion.baseui.widget.SquareLine
import com.cylerix.android.keepbooster.R

class ScanCompleteAnimatorListener internal constructor(private val scanView: SecurityScanView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (scanView.isDestroyedOrFinishing()) {
            return
        }
        scanView.virusAnimDone = true
        // Counted progress is filled up to 75. With virusCounter at 60, addProgress(15) is called;
        // a counter above 75 adds nothing.
        if (scanView.virusCounter <= 75) {
            scanView.addProgress(75 - scanView.virusCounter)
        }
        (scanView.findViewById<View>(R.id.progress_bar_virus) as ProgressBar?)?.visibility = View.GONE
        (scanView.findViewById<View>(R.id.squareLine) as SquareLine?)?.visibility = View.VISIBLE
    }
}
