/*
 * Runs the given callback when an animation ends, which on Android also happens after cancel().
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndCallbackListener(
    private val action: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        action()
    }
}
