/*
 * Cycles a list of drawables through one image view, sliding each icon up from below while fading
 * it in, then sliding it further up while fading it out. Each step runs for 200 ms, with a 200 ms
 * pause between steps, so each icon takes about 800 ms. The forward and backward passes chain each
 * other through the animator's end callback and postDelayed. The stopped flag is checked at the
 * start of each pass and in every callback, so pause and reset break the loop even when a post is
 * still pending. setAppList starts the cycle, and resume restarts it only while the image view
 * still shows an icon.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R

class AccelerateCarouselView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * When this is null or empty, animateSwitch returns right away and nothing is shown.
     */
    private var appList: ArrayList<Drawable>? = null
    /**
     * Only changes between a backward pass and the next forward pass, so both passes for one icon
     * show the same drawable.
     */
    private var index: Int = 0
    private var stopped: Boolean = false
    /**
     * Replaced on every pass; only the most recent animator is kept for pause and reset.
     */
    private var animator: ObjectAnimator? = null

    init {
        try {
            // If inflation fails, findViewById returns null, and every null-safe call on the image
            // view below does nothing.
            LinearLayout.inflate(context, R.layout.layout_acceleration_carousel, this)
        } catch (t: Throwable) {
        }
    }

    /**
     * Forward moves translationY from 100 to 0 and alpha from 0 to 1. Backward moves translationY
     * from 0 to -100 and alpha from 1 to 0.
     */
    private fun animateSwitch(forward: Boolean): Unit {
        if (stopped) return
        if (appList.isNullOrEmpty()) return
        val drawable = appList?.get(index) ?: return
        try {
            findViewById<AppCompatImageView>(R.id.iv_switch_pic)?.setImageDrawable(drawable)

            val holderY = PropertyValuesHolder.ofFloat(
                "translationY", if (forward) 100f else 0f, if (forward) 0f else -100f
            )
            val holderAlpha = PropertyValuesHolder.ofFloat(
                "alpha", if (forward) 0f else 1f, if (forward) 1f else 0f
            )
            // Null when the image view is missing, which leaves the listener, duration and start
            // calls with no effect.
            animator = findViewById<AppCompatImageView>(R.id.iv_switch_pic)?.let {
                ObjectAnimator.ofPropertyValuesHolder(
                    it, holderY, holderAlpha
                )
            }
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (stopped) return
                    if (forward) {
                        postDelayed({
                            animateSwitch(false)
                        }, 200)
                    } else {
                        // After the backward pass, the index advances and wraps: with 3 icons,
                        // index 2 becomes 3, which is not less than 3, so it resets to 0.
                        postDelayed({
                            if (stopped) return@postDelayed
                            index++
                            if (index >= appList?.size ?: 0) {
                                index = 0
                            }
                            animateSwitch(true)
                        }, 200)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            animator?.interpolator = LinearInterpolator()
            animator?.duration = 200
            animator?.start()
        } catch (t: Throwable) {
        }
    }

    /**
     * Leaves the current drawable in place, which is what resume checks for.
     */
    fun pause() {
        stopped = true
        animator?.cancelAnimAndRemoveListeners()
    }

    fun resume() {
        // pause keeps the current icon while reset clears it, so only a paused carousel runs again.
        if (stopped && findViewById<AppCompatImageView>(R.id.iv_switch_pic)?.drawable != null) {
            stopped = false
            // Restarts with a forward pass of the current index, not the next one.
            animateSwitch(true)
        }
    }

    fun stop() {
        animator?.onResume()
    }

    /**
     * Clearing the drawable means resume will not restart, so only setAppList can start the cycle
     * again.
     */
    fun reset() {
        stopped = true
        animator?.release()
        try {
            findViewById<AppCompatImageView>(R.id.iv_switch_pic)?.setImageDrawable(null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Keeps the caller's list by reference and starts over from its first icon.
     */
    fun setAppList(list: ArrayList<Drawable>?) {
        this.appList = list
        stopped = false
        index = 0
        animateSwitch(true)
    }
}
