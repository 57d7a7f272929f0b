/*
 * On each animation frame, copies the animated Int into the activity's progress bar and percentage
 * text, so the ring and number move together.
 */
package com.cylerix.android.battery.ui

import android.animation.ValueAnimator

internal class ProgressUpdateListener(private val activity: BatteryMain2Activity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        activity.getProgressBar()?.progress = animatedValue
        activity.percentTextView?.text = animatedValue.toString()

    }
}
