package com.cylerix.android.keepbooster.ui.informationprotection

import android.animation.Animator

public class NotificationAnimatorListener internal constructor(
    private val activity: InformationProtectionNotificationListActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Finishes the screen after the clean animation unless it is already finishing or destroyed.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (activity.isFinishingOrDestroyed()) {
            return
        }
        activity.finishAfterClean()
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
