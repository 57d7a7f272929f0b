/*
 * Animator listener that, when the splash animation ends and the activity is still running, asks
 * SplashActivity to pick the next screen.
 */
package com.cylerix.android.keepbooster.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

class SplashAnimatorListener(private val activity: SplashActivity, animalRunnable: Ref.ObjectRef<*>, leftFirst: ObjectAnimator, rightFirst: ObjectAnimator, private val fastTransition: Boolean, private val transitionFlag: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The early return keeps a stopped splash from navigating again.
        if (activity.isStopped()) {
            return
        }
        activity.decideNextScreen(if (fastTransition) 4 else 1, transitionFlag)
    }
}
