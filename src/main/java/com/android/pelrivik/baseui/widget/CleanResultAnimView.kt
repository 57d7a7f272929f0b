/*
 * Plays one AnimatorSet in sequence: an ObjectAnimator takes the check view's progress from 0 to
 * 1, then a nested set starts both star twinkles together. Only the latest set is held in
 * animatorSet; startAnim replaces it, pause, resume and cancel act on it, and releaseAnim,
 * resetView and detaching drop it. Because the twinkles repeat forever, the set never finishes by
 * itself and only these calls stop it.
 */
package com.android.pelrivik.baseui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.pelrivik.baseui.databinding.ViewCleanResultAnimBinding
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release

/**
 * The "cleaned" icon of the result pages: the check mark draws itself in 600 ms, then the two
 * stars beside it twinkle until the animation is cancelled or released.
 */
class CleanResultAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewCleanResultAnimBinding.inflate(LayoutInflater.from(context), this, true)
    private var animatorSet: AnimatorSet? = null

    init {
        // Stars start hidden; each twinkle also begins and ends at alpha 0, so they never pop in.
        binding.ivAnimStarFirst.alpha = 0f
        binding.ivAnimStarSecond.alpha = 0f
    }

    private fun createTwinkle(target: View, startDelay: Long): ObjectAnimator {
        // One 1200 ms cycle grows and fades a star in, then shrinks and fades it out.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f, 0f)
        )
        // With an infinite repeat the star set never ends, so the outer sequence keeps running
        // until cancelled or released.
        animator.repeatCount = ValueAnimator.INFINITE
        // The delay applies once before the first cycle; the second star at 400 ms stays offset
        // from the first.
        animator.startDelay = startDelay
        animator.duration = 1200
        return animator
    }

    /**
     * Starts the animation from the beginning; one already running is cancelled first.
     */
    fun startAnim() {
        animatorSet?.cancelAnimAndRemoveListeners()
        // "progress" is found by name through setProgress and getProgress on the check view;
        // renaming them breaks the animation without a compile error.
        val check = ObjectAnimator.ofFloat(binding.checkMariAnimView, "progress", 0f, 1f)
        check.duration = 600
        val stars = AnimatorSet()
        stars.playTogether(
            createTwinkle(binding.ivAnimStarFirst, 0),
            createTwinkle(binding.ivAnimStarSecond, 400)
        )
        val set = AnimatorSet()
        // Sequential play makes the stars wait for the 600 ms check to end.
        set.playSequentially(check, stars)
        // The set is stored before start, so pause, resume and cancel reach the one now running.
        animatorSet = set
        set.start()
    }

    fun pauseAnim() {
        animatorSet?.onPause()
    }

    fun resumeAnim() {
        animatorSet?.onResume()
    }

    fun cancelAnim() {
        animatorSet?.cancelAnimAndRemoveListeners()
    }

    fun releaseAnim() {
        animatorSet?.release()
        // Clearing the field makes later pause, resume and cancel calls do nothing until startAnim
        // runs again.
        animatorSet = null
    }

    /**
     * Stops the animation and goes back to the first frame: no check mark, stars hidden.
     */
    fun resetView() {
        releaseAnim()
        // Going through setProgress also redraws the check view empty.
        binding.checkMariAnimView.progress = 0f
        binding.ivAnimStarFirst.alpha = 0f
        binding.ivAnimStarSecond.alpha = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing on detach stops the endless star loop for a view that is no longer shown.
        releaseAnim()
    }
}
