/*
 * Spins the image a full turn every 600 ms with a linear, endlessly repeating rotation animator.
 * The animator is built on the first startRotation call and reused on later calls. start does the
 * same as startRotation. Pause, resume and cancel pass through to the animator, so they do nothing
 * before the first start. release drops the animator, so the next start builds a new one.
 */
package com.cylerix.android.keepbooster.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.cylerix.android.keepbooster.R

/**
 * A fan that spins fast, a full turn every 600 ms, while a clean runs.
 */
class FanFastAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null

    init {
        // The fan drawable is only a fallback for when the layout gave no image.
        if (drawable == null) {
            setImageResource(R.drawable.ic_swirl_fan)
        }
    }

    fun startRotation() {
        if (animator == null) {
            // The "rotation" property is animated by name, so each frame sets the view's rotation
            // from 0 to 360 degrees. Linear timing keeps the speed even where 360 wraps back to 0.
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
                duration = 600L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        animator?.start()
    }

    fun start() {
        startRotation()
    }

    fun pauseRotation() {
        animator?.onPause()
    }

    fun resumeRotation() {
        animator?.onResume()
    }

    fun cancelAnimAndRemoveListeners() {
        animator?.cancelAnimAndRemoveListeners()
    }

    fun release() {
        animator?.cancelAnimAndRemoveListeners()
        // Clearing the field makes the next startRotation build a fresh animator.
        animator = null
    }
}
