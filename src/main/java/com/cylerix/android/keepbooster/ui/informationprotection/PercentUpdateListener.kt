/*
 * Animator update listener that writes the progress of a ValueAnimator, as a whole percent, into
 * the notification list screen's tv_percent text view.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.animation.ValueAnimator
import android.widget.TextView
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R

class PercentUpdateListener internal constructor(
    private val activity: InformationProtectionNotificationListActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view: TextView? = activity.findViewById<SemiBoldTextView>(R.id.tv_percent)
        if (view != null) {
            // Truncates rather than rounds: fraction 0.456 gives 45.6, then 45, shown as "45"; a
            // fraction of 1.0 shows "100".
            view.text = (animation.animatedFraction * 100).toInt().toString()
        }
    }
}
