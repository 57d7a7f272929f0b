/*
 * When the scan animation ends, logs a usage event, hides the scan view and tells the scan view's
 * listener that scanning has finished. Start and repeat are ignored.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.animation.Animator
import android.view.View
import com.android.skyunion.statistics.EventStatistics

class ScanAnimationEndListener(private val scanView: BigFileScanView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        EventStatistics.logEvent2("Sum_LargeFiles_Use")
        scanView.visibility = View.GONE
        scanView.listener?.onScanFinished()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Android's animators still call onAnimationEnd after a cancel, so a cancelled scan also
     * finishes there.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

}
