/*
 * Chains the guide activity's item-hiding animations. When one item's hide animation ends, it
 * shows that item's icon and schedules the next step. Items 0, 1 and 2 run in order, 300 ms apart.
 * After item 2, the scale-down animation starts 400 ms later. Each step first checks that the
 * activity is still alive.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.animation.Animator
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp

class ItemHideEndListener(activity: NotificationCleanGuideActivity, index: Int) :
    Animator.AnimatorListener {
    private val activity: NotificationCleanGuideActivity = activity
    private val index: Int = index

    override fun onAnimationEnd(animation: Animator) {
        if (activity.isFinishingOrDestroyed()) return
        NotificationCleanGuideActivity.showIconItem(activity, index)
        val nextIndex = index + 1
        // Index 2 is the last item, so nextIndex 3 moves on to the scale-down step.
        if (nextIndex > 2) {
            BaseApp.postDelayedOnMain(
                Runnable {
                    // Checked again because the activity can finish during the delay.
                    if (activity.isFinishingOrDestroyed()) return@Runnable
                    NotificationCleanGuideActivity.playScaleDownAnimation(activity)
                },
                400
            )
        } else {
            BaseApp.postDelayedOnMain(
                Runnable {
                    if (activity.isFinishingOrDestroyed()) return@Runnable
                    // nextIndex 1 hides iv_item_2 and nextIndex 2 hides iv_item_3; iv_item_1 is
                    // index 0 and is started by ScaleUpEndListener.
                    NotificationCleanGuideActivity.hideItem(
                        activity,
                        activity.findViewById(if (nextIndex.toInt() == 1) R.id.iv_item_2 else R.id.iv_item_3),
                        nextIndex
                    )
                },
                300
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
