/*
 * Runs after the guide's scale-down animation ends. If the activity is still alive, it starts the
 * star animations 200 ms later.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.animation.Animator
import com.pelrivik.android.base.BaseApp

class ScaleDownEndListener(activity: NotificationCleanGuideActivity) : Animator.AnimatorListener {
    private val activity: NotificationCleanGuideActivity = activity

    override fun onAnimationEnd(animation: Animator) {
        if (!activity.isFinishingOrDestroyed()) {
            BaseApp.postDelayedOnMain(
                Runnable {
                    // Checked again because the activity can finish during the 200 ms delay.
                    if (activity.isFinishingOrDestroyed()) return@Runnable
                    NotificationCleanGuideActivity.startStarAnimations(activity)
                },
                200
            )
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Does nothing here. Android's Animator calls onAnimationEnd after a cancel, so the stars are
     * still scheduled.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
