/*
 * Receives the scanner's result list, stores the threats in the view and marks the results loaded.
 * If the finish animation has already ended, or the virus animator is paused, it calls finishScan
 * directly. Otherwise it plays the finish animation, either at once or after a delay that depends
 * on the round.
 */
package com.cylerix.android.keepbooster.ui.security

import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.scan.ThreatScanner

class ScanResultReceiver internal constructor(private val view: SecurityScanView) : ThreatScanner.ScanCallback {
    override fun onScanResult(resultList: ArrayList<ThreatInfo>?) {
        if (view.finishing) return
        view.addThreats(resultList)
        view.resultsLoaded = true
        if (view.virusAnimDone) {
            view.finishScan(false)
        } else {
            val animator = view.virusAnimator
            if (animator != null && animator.isPaused) {
                view.finishScan(false)
                return
            }
            if (view.scanRound >= 5L) {
                view.startFinishAnimation()
            } else {
                // The delay shrinks by 1200 ms per round, so round 0 waits 6000 ms and round 3
                // waits 2400 ms. The finishing flag is checked again when the delay fires.
                view.postDelayed({
                    if (view.finishing) return@postDelayed
                    view.startFinishAnimation()
                }, 6000 - view.scanRound * 1200L)
            }
        }
    }
}
