/*
 * When the finish animation ends, fills the virus bar, tops up overall progress, sets
 * virusAnimDone and finishes the scan, unless the view is destroyed or finishing.
 */
package com.cylerix.android.keepbooster.ui.security

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class VirusAnimEndListener internal constructor(private val view: SecurityScanView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (view.isDestroyedOrFinishing()) return
        view.scanRound = 100
        view.setProgressBarVirus(10000)
        // This tops the virus steps up to 75 in total; for example, with virusCounter at 60 it
        // adds 15.
        view.addProgress(75 - view.virusCounter)
        view.virusAnimDone = true
        view.finishScan(false)
    }
}
