/*
 * Starts the guide's item-hiding chain once the scale-up animation ends. It hides iv_item_1 as
 * index 0, and ItemHideEndListener carries the chain through the next items.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R

class ScaleUpEndListener(activity: NotificationCleanGuideActivity) : Animator.AnimatorListener {
    private val activity: NotificationCleanGuideActivity = activity

    override fun onAnimationEnd(animation: Animator) {
        if (activity.isFinishingOrDestroyed()) return
        // When the layout has no iv_item_1, the chain never starts.
        if (activity.findViewById<AppCompatImageView>(R.id.iv_item_1) != null) {
            NotificationCleanGuideActivity.hideItem(
                activity,
                activity.findViewById(R.id.iv_item_1),
                0
            )
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
