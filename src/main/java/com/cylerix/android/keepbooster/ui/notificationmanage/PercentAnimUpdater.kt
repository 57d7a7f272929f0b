/*
 * Animator listener that writes the animation's progress, as a whole percent, into tv_percent.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.animation.ValueAnimator
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R

class PercentAnimUpdater(notificationListActivity: NotificationListActivity) : ValueAnimator.AnimatorUpdateListener {
    private val activity: NotificationListActivity = notificationListActivity

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Uses the fraction, not the animated value; 0.456 becomes 45.6 and is truncated to 45.
        activity.findViewById<SemiBoldTextView>(R.id.tv_percent)?.text =
            (animation.animatedFraction * 100).toInt().toString()
    }
}
