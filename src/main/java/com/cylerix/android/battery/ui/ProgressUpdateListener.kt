package com.cylerix.android.battery.ui

import android.animation.ValueAnimator

/**
 * Update listener that keeps the progress bar and its number label showing the same animated value
 * on every frame.
 */
internal class ProgressUpdateListener(private val activityBinding: BatteryMain2Activity.ActivityBinding) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        activityBinding.activity.progressBar?.progress = animatedValue
        activityBinding.activity.valueText?.text = animatedValue.toString()

    }
}
