/*
 * Plays a looping cleaning animation made of two falling rain drops, a rocket that shakes
 * sideways, and a flame that pulses, then lifts the rocket and its flame upward after 3600 ms.
 * Every constructor inflates the same layout, so the lazily looked-up views exist whichever
 * constructor runs. startAnimation adds all the animators to the one shared AnimatorSet and starts
 * it. The pause, resume, cancel and stop methods each pass that set to a helper function.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrivik.android.base.utils.DeviceUtils
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R

class AccelerateCleanAnimView : ConstraintLayout {
    //雨滴动画
    private val ivAnimRainFirst by lazy { findViewById<ImageView>(R.id.ivAnimRainFirst) }
    /**
     * The lazy lookups are resolved when startAnimation first uses them, which is after inflation
     * in the constructor.
     */
    private val ivAnimRainSecond by lazy { findViewById<ImageView>(R.id.ivAnimRainSecond) }

    //火箭动画
    private val ivAnimRocket by lazy { findViewById<ImageView>(R.id.ivAnimRocket) }
    private val ivAnimRocketFire by lazy { findViewById<ImageView>(R.id.ivAnimRocketFire) }
    /**
     * Holds every animator added by startAnimation; the control methods act only on this set.
     */
    private val animatorSet = AnimatorSet()

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anim_accelerate_clean, this)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anim_accelerate_clean, this)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anim_accelerate_clean, this)
    }

    fun pauseAnim() {
        animatorSet.cancelAnimAndRemoveListeners()
    }

    fun resumeAnim() {
        animatorSet.onPause()
    }

    fun cancelAnim() {
        animatorSet.onResume()
    }

    fun stopAnim() {
        animatorSet.release()
    }

    // Builds a float animator with the given repeat count and duration
    private fun createFloatAnimator(
        target: ImageView,
        propertyName: String,
        values: FloatArray,
        repeatCount: Int,
        duration: Long
    ): ObjectAnimator {
        // A repeat count of -1 equals ValueAnimator.INFINITE, so the callers below loop until the
        // set is stopped.
        val animator = ObjectAnimator.ofFloat(target, propertyName, *values)
        animator.repeatCount = repeatCount
        animator.duration = duration
        return animator
    }

    fun startAnimation() {
        val rocketOffsetX = DeviceUtils.dpToPx(5f).toFloat()
        val rocketOffsetY = DeviceUtils.dpToPx(340f).toFloat()
        // The dp distances are converted to pixels for this device: a 5 dp shake, a 340 dp rise
        // and a 257 dp rain fall.
        val rainOffset = DeviceUtils.dpToPx(257f).toFloat()
        //雨滴动画
        animatorSet.play(createFloatAnimator(ivAnimRainFirst, "translationY", floatArrayOf(0f, rainOffset), -1, 600))
            .with(createFloatAnimator(ivAnimRainFirst,
                "alpha", floatArrayOf(0f, 0.5f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.5f, 0f), -1, 600))
        // Same as the first drop, but after(400) starts the pair 400 ms later. Their 16 alpha
        // values spread over 600 ms, which gives 40 ms per step, so each drop fades in over 80 ms
        // and fades out over the last 80 ms.
        animatorSet.play(createFloatAnimator(ivAnimRainSecond, "translationY", floatArrayOf(0f, rainOffset), -1, 600))
            .with(createFloatAnimator(ivAnimRainSecond,
                "alpha", floatArrayOf(0f, 0.5f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.5f, 0f), -1, 600))
            .after(400)
        //火箭动画
        animatorSet.play(createFloatAnimator(ivAnimRocket, "translationX", floatArrayOf(-rocketOffsetX, rocketOffsetX, -rocketOffsetX), -1, 200))
            .with(createFloatAnimator(ivAnimRocketFire, "translationX", floatArrayOf(-rocketOffsetX, rocketOffsetX, -rocketOffsetX), -1, 200))
        //火焰缩放动画
        animatorSet.play(createFloatAnimator(ivAnimRocketFire, "scaleY", floatArrayOf(1f, 0.6f, 1f), -1, 300))
        // With the pivot 12 dp from the left and on the top edge, the 1 to 0.6 to 1 scaleY pulse
        // over 300 ms shrinks the flame toward its top edge.
        ivAnimRocketFire.pivotX = DeviceUtils.dpToPx(12f).toFloat()
        ivAnimRocketFire.pivotY = 0f
        ivAnimRocketFire.invalidate()
        //火箭上升动画
        val rocketAnimY = ObjectAnimator.ofFloat(ivAnimRocket, "translationY", 0f, -rocketOffsetY)
        // No repeat count is set, so the rise plays once.
        rocketAnimY.duration = 200
        val rocketFireAnimY = ObjectAnimator.ofFloat(ivAnimRocketFire, "translationY", 0f, -rocketOffsetY)
        rocketFireAnimY.duration = 200
        // The rise begins 3600 ms after the set starts, while the looping animators keep running,
        // and the rocket and flame move together by 340 dp.
        animatorSet.play(rocketAnimY)
            .with(rocketFireAnimY).after(3600)
        animatorSet.start()
    }
}
