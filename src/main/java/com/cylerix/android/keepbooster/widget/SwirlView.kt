/*
 * Rotating-bitmap view: the fan drawable is turned into a bitmap once at construction, and an
 * animator drives the degrees value that onDraw rotates the canvas by, around the view centre.
 * Callers must call createAnimator before runAnimator, since runAnimator only starts an existing
 * animator. Pause, resume and stop act on that same instance, and only releaseAnimation clears it
 * so that a new one can be built.
 */
package com.cylerix.android.keepbooster.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.BitmapUtils

class SwirlView : View{
    constructor(context: Context):this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr){
        // If conversion fails, the exception is only printed and mBitmap stays null, so onDraw
        // draws nothing.
        try {
            mBitmap = BitmapUtils.drawableToBitmap(resources.getDrawable(R.drawable.ic_swirl_fan))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var degrees = 0f
    private var animator: ValueAnimator? = null

    fun stopAnimation() {
        // Cancels without dropping the reference, so a later createAnimator call still returns
        // early; releaseAnimation is what allows a rebuild.
        animator?.let {
            animator?.cancelAnimAndRemoveListeners()
        }
    }

    fun createAnimator(mDuration: Long) {
        // Keeps the first animator; a new duration has no effect until releaseAnimation has nulled
        // it.
        if (animator != null) {
            return
        }
        // one full turn per whole second of the duration
        val angel = mDuration / 1000 *360f
        // mDuration / 1000 is Long division done before the float multiply. So 2500 ms gives 2
        // turns, 720 degrees, and anything under 1000 ms gives 0, no rotation.
        val animFloat = floatArrayOf(0F, angel)
        animator = ValueAnimator().apply {
            setFloatValues(*animFloat)
            interpolator = AccelerateDecelerateInterpolator()
            duration = mDuration
            animator = this
        }

        animator?.addUpdateListener {
            // animatedFraction already has the accelerate-decelerate curve applied, so the spin
            // eases in and out. At fraction 0.5 with 720 degrees the view is turned 360.
            val value = it.animatedFraction * angel
            degrees = value
            postInvalidate()
        }
        animator?.addListener(AnimatorListenerStub())
    }

    private class AnimatorListenerStub : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    fun pauseAnimation() {
        animator?.onPause()
    }

    fun resumeAnimation() {
        animator?.onResume()
    }

    fun releaseAnimation() {
        animator?.release()
        animator = null
    }

    fun runAnimator() {
        animator?.start()
    }

    var mWidth = 0
    var mHeight = 0
    val paint = Paint()
    val rect = Rect()
    var mBitmap : Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        canvas?.let {
            mBitmap?.let {
                // Rotation is about the centre measured in onLayout, and the bitmap is scaled into
                // rect.
                canvas.rotate(degrees, mWidth / 2F, mHeight / 2F)
                canvas.drawBitmap(it, null, rect, paint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = right - left
        mHeight = bottom - top
        // Makes rect a square whose side equals the height, centred horizontally. Width 100 and
        // height 140 give dif 20 and rect (-20, 0, 120, 140), so the bitmap extends past both
        // sides. When the view is wider than tall, dif is negative and the square sits inside the
        // width.
        val dif = (mHeight - mWidth) / 2
        rect.set(-dif, 0, mWidth + dif, mHeight)
    }
}
