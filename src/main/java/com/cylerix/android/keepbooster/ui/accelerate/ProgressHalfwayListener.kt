/*
 * Animator update listener that recolors the activity background and navigation bar to the halfway
 * color the first time an update reports a value below 0.5.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.ValueAnimator
import com.cylerix.android.keepbooster.R
import java.util.concurrent.atomic.AtomicBoolean

class ProgressHalfwayListener(
    private val activity: AccelerateScanAndListActivity,
    private val halfwayReached: AtomicBoolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        if (progress < 0.5f) {
            // The shared AtomicBoolean makes the recolor happen at most once, even over later
            // frames or other holders of the same flag.
            if (halfwayReached.compareAndSet(false, true)) {
                // switch bar colors once
                activity.setBackgroundColorRes(R.color.progress_halfway_bar)
                activity.window.navigationBarColor = activity.getColor(R.color.progress_halfway_bar)
            }
        }
    }
}
