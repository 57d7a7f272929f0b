/*
 * A RelativeLayout that inflates the view_trash_scan layout when constructed and, once
 * startScanAnimation is called, runs two rotate animations and five repeating pulse animators with
 * staggered delays. Each pulse animator is made by createPulseAnimator, which also stores it in
 * animators. pauseAnimations, pauseAnimators, stopAnimations and cancelAnimations then act on that
 * list and on the two rotations. Detaching the view from its window calls cancelAnimations.
 */
package com.android.pelrivik.baseui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.R
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release

class TrashScanView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private var topAnimation: Animation? = null
    private var middleAnimation: Animation? = null

    /**
     * Builds an animator that takes the target's scale and alpha from 0 up to 1 and back to 0 over
     * each 2000 ms cycle, repeating forever. It is added to animators before it is returned.
     */
    private fun createPulseAnimator(target: View?, startDelay: Long): ObjectAnimator {
        // The 0, 1, 0 keyframes with a linear interpolator give scale 0.5 at 500 ms, full size at
        // 1000 ms and 0 again at 2000 ms.
        val scaleXValuesHolder = PropertyValuesHolder.ofFloat(SCALE_X, 0f, 1f, 0f)
        val scaleYValuesHolder = PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f, 0f)
        val alphaValuesHolder = PropertyValuesHolder.ofFloat(ALPHA, 0f, 1f, 0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            scaleXValuesHolder,
            scaleYValuesHolder,
            alphaValuesHolder
        )
        // The listener acts only when the animator reports its start, and then sets the target to
        // VISIBLE.
        animator.addListener(AnimationVisibilityListener(target))
        animator.repeatCount = ValueAnimator.INFINITE
        animator.startDelay = startDelay
        animator.interpolator = LinearInterpolator()
        animator.duration = 2000
        animators.add(animator)
        return animator
    }

    /**
     * Entries are only ever added, so every pulse animator made by any call to startScanAnimation
     * stays reachable from the lifecycle methods.
     */
    private val animators: MutableList<ObjectAnimator> = ArrayList()
    /**
     * Applies cancelAnimAndRemoveListeners to both rotations and to each pulse animator.
     */
    fun pauseAnimations() {
        topAnimation?.cancelAnimAndRemoveListeners()
        middleAnimation?.cancelAnimAndRemoveListeners()
        for (animator in animators) {
            animator.cancelAnimAndRemoveListeners()
        }
    }

    fun pauseAnimators() {
        for (animator in animators) {
            animator.onPause()
        }
    }

    /**
     * Calls onResume on the pulse animators only. The two rotations are not touched.
     */
    fun stopAnimations() {
        for (animator in animators) {
            animator.onResume()
        }
    }

    fun cancelAnimations() {
        topAnimation?.release()
        middleAnimation?.release()
        for (animator in animators) {
            animator.release()
        }
    }

    /**
     * Loads both rotations again on each call and gives them one shared linear interpolator, so
     * they turn at a constant speed. A view id that is missing from the layout is skipped by the
     * safe calls.
     */
    fun startScanAnimation(context: Context) {
        topAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate)
        middleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_2)
        val linearInterpolator = LinearInterpolator()
        topAnimation?.interpolator = linearInterpolator
        middleAnimation?.interpolator = linearInterpolator

        this.findViewById<AppCompatImageView>(R.id.iv_scan_anim_middle)?.startAnimation(middleAnimation)
        this.findViewById<AppCompatImageView>(R.id.iv_scan_anim_top)?.startAnimation(topAnimation)

        // In order of start time the pulses are 0_4 at 0 ms, 0_3 at 300, 0_2 at 800, 0_1 at 1100
        // and 0_0 at 1600, spread over one 2000 ms cycle.
        createPulseAnimator(this.findViewById(R.id.iv_start_0_4), 0).start()
        createPulseAnimator(this.findViewById(R.id.iv_start_0_2), 800).start()
        createPulseAnimator(this.findViewById(R.id.iv_start_0_0), 1600).start()
        createPulseAnimator(this.findViewById(R.id.iv_start_0_1), 1100).start()
        createPulseAnimator(this.findViewById(R.id.iv_start_0_3), 300).start()

    }

    /**
     * The pulse animators repeat forever, so leaving the window hands them and the rotations to
     * release.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    private class AnimationVisibilityListener(private val view: View?) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view?.visibility = VISIBLE
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }

    /**
     * If inflation throws, the error is printed and the view stays empty. findViewById then
     * returns null and the rotations are never started.
     */
    init {
        try {
            LayoutInflater.from(this.context).inflate(R.layout.view_trash_scan, this)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
