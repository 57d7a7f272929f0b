package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.ValueAnimator
import java.util.concurrent.atomic.AtomicBoolean

class ProgressHalfwayListener(
    private val activity: AccelerateScanAndListActivity,
    private val halfwayReached: AtomicBoolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // Colors switch on the first frame below 0.5; compareAndSet makes sure this happens only
        // once per shared flag.
        if (progress < 0.5f) {
            if (halfwayReached.compareAndSet(false, true)) {
                // switch bar colors once
                activity.setBackgroundColorRes(2131099983)
                activity.window.navigationBarColor = activity.getColor(2131099983)
            }
        }
    }
}
