/*
 * Draws a battery whose fill is a wave drawable, plus two points that pulse in turn, the second
 * running 400 ms behind the first. Each constructor inflates the layout, configures the wave and
 * adds both point groups to one shared animatorSet, so the set is complete before any start call.
 * startAnimation runs only the points. startProgressAnimation also raises the wave fill from 0 to
 * 100 % over 5 s, then invokes onEnd and releases the set. Pause, resume and stop act on
 * animatorSet alone.
 */
package com.cylerix.android.keepbooster.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import github.hotstu.lib.wavedrawable.WaveDrawable

/**
 * 双添加给省电模式
 */
class BatteryOptimizeAnimView : ConstraintLayout {

    /**
     * Lazy lookups run on first use, which comes after the constructor has inflated the layout, so
     * they find the inflated children.
     */
    private val ivBatteryWave by lazy {
        findViewById<ImageView>(R.id.batteryWaveView)
    }
    private val ivBatteryPoint by lazy {
        findViewById<ImageView>(R.id.batteryPointView)
    }
    private val ivBatteryPoint2 by lazy {
        findViewById<ImageView>(R.id.batteryPoint2View)
    }

    private val waveDrawable = WaveDrawable()
    private val animatorSet = AnimatorSet()
    /**
     * Invoked once, when the 5 s progress run started by startProgressAnimation ends.
     * startAnimation never triggers it.
     */
    var onEnd: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_battery_optimize_anim_view, this)
        waveDrawable.setColor(Color.parseColor("#07CBA4"))
        ivBatteryWave.background = waveDrawable
        waveDrawable.setAmplitude(10F)
        waveDrawable.setStep(0.005F)
        waveDrawable.setSpeed(0.02F)

        // Keeps the second point invisible during its 400 ms wait, because its alpha animator
        // begins only after the delay.
        ivBatteryPoint2.alpha = 0F
        animatePoint(ivBatteryPoint, 0)
        animatePoint(ivBatteryPoint2, 400)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_battery_optimize_anim_view, this)
        waveDrawable.setColor(Color.parseColor("#07CBA4"))
        ivBatteryWave.background = waveDrawable
        waveDrawable.setAmplitude(10F)
        waveDrawable.setStep(0.005F)
        waveDrawable.setSpeed(0.02F)

        ivBatteryPoint2.alpha = 0F
        animatePoint(ivBatteryPoint, 0)
        animatePoint(ivBatteryPoint2, 400)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_battery_optimize_anim_view, this)
        waveDrawable.setColor(Color.parseColor("#07CBA4"))
        ivBatteryWave.background = waveDrawable
        waveDrawable.setAmplitude(10F)
        waveDrawable.setStep(0.005F)
        waveDrawable.setSpeed(0.02F)

        ivBatteryPoint2.alpha = 0F
        animatePoint(ivBatteryPoint, 0)
        animatePoint(ivBatteryPoint2, 400)
    }

    /**
     * startDelay is in ms. At 0 or below, the four animators start
     * immediately. Each call adds to the shared animatorSet.
     */
    private fun animatePoint(view: View, startDelay: Long) {
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0F, -45F).apply {
            this.duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1F, 0.2F).apply {
            this.duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1F, 0.2F).apply {
            this.duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
        // Seven alpha values give six equal steps of about 133 ms in each 800 ms cycle. The point
        // fades in to 1 by 400 ms, holds until about 667 ms, then fades out. Meanwhile it shrinks
        // from full size to 0.2 and turns 45 degrees counterclockwise, then snaps back when the
        // cycle repeats.
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0F, 0.4F, 0.8F, 1F, 1F, 1F, 0F).apply {
            this.duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
        // The first point, with delay 0, joins the set with no ordering. The second point gets its
        // own group, placed after a delay.
        if (startDelay <= 0) {
            animatorSet.playTogether(rotationAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator)
        } else {
            // after(startDelay) delays this group. The call with 400 starts the second point 400 ms
            // after the first.
            animatorSet.play(rotationAnimator).with(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator).after(startDelay)
        }
    }

    fun startAnimation() {
        animatorSet.start()
    }

    fun startProgressAnimation() {
        animatorSet.start()

        // Progress runs as whole numbers from 0 to 100 and is divided by 100, so a value of 37
        // sets the wave to 0.37. This animator keeps ValueAnimator's default interpolator, so the
        // fill speeds up and then slows.
        ValueAnimator.ofInt(0, 100).apply {
            duration = 5000
            addUpdateListener {
                val value = it.animatedValue as Int
                waveDrawable.setProgress(value / 100F)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // onEnd is invoked first, and then the point set is released. This progress
                // animator is not stored, so stopAnimation cannot cancel it, and this handler
                // still runs after a stop.
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                    animatorSet.release()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    fun pauseAnimation() {
        animatorSet.onPause()
    }

    fun resumeAnimation() {
        animatorSet.onResume()
    }

    fun stopAnimation() {
        animatorSet.cancelAnimAndRemoveListeners()
    }
}
