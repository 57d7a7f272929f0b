/*
 * Animator listener that chains the splash start-button pulse: each end posts startPulse with the
 * next count 5000 ms later, up to a limit.
 */
package com.cylerix.android.keepbooster.ui

import android.animation.Animator
import android.widget.Button
import com.cylerix.android.keepbooster.R

class SplashRetryListener(private val activity: SplashActivity, private val retryCount: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // For example, retryCount 10 still schedules startPulse(11), while 11 or more schedules
        // nothing; a missing button also skips the retry.
        if (!activity.isStopped() && retryCount <= 10) {
            val view = activity.findViewById<Button>(R.id.btn_start)
            view?.postDelayed({
                activity.startPulse(retryCount + 1)
            }, 5000)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
