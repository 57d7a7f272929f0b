/*
 * Forwards animation start to an optional callback. At the end it hides the image view, then
 * reports the step with its stored position.
 */
package com.cylerix.android.keepbooster.util

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

class HideOnEndAnimationListener internal constructor(
        private val listener: AnimationCallback?,
        private val view: ImageView?,
        private val position: Int
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        listener?.onAnimationStart(animation)
    }

    /**
     * Hiding comes first, so the callback sees the view already GONE.
     */
    override fun onAnimationEnd(animation: Animation) {
        view?.visibility = View.GONE
        listener?.onAnimationStep(animation, position)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
