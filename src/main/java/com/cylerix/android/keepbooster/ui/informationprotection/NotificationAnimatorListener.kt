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
     * Finishes the screen only when isInForeground reports false; otherwise it is left open.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (InformationProtectionNotificationListActivity.isInForeground(activity)) {
            return
        }
        InformationProtectionNotificationListActivity.finishAfterClean(activity)
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
