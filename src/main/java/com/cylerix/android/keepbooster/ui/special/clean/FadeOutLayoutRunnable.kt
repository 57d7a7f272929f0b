/*
 * Fades the main layout from opaque to transparent over 350 ms. It uses an AnimatorSet stored in
 * the activity's animatorSet field, and is skipped once the activity is finishing or destroyed.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylerix.android.keepbooster.R

internal class FadeOutLayoutRunnable(activity: AppSpecialCleanResultActivity) : Runnable {
    val activity: AppSpecialCleanResultActivity = activity
    override fun run() {
        if (activity.isFinishingOrDestroyed) {
            return
        }
        val layoutAnimator = ObjectAnimator.ofFloat(activity.findViewById<ConstraintLayout>(R.id.layout_main), "alpha", 1f, 0f)
        activity.animatorSet = AnimatorSet()
        activity.animatorSet?.playTogether(layoutAnimator)
        // A duration set on an AnimatorSet applies to every child, so the layout animator also
        // runs for 350 ms.
        activity.animatorSet?.duration = 350
        activity.animatorSet?.start()
    }
}
