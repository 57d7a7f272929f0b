package com.cylerix.android.keepbooster.ui.special.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.hypot

/**
 * Background of the social-app clean guide: a circle in the fill colour grows from a point of
 * the screen until it covers the whole view.
 */
class GuideRevealView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var animator: ValueAnimator? = null

    fun setFillPaintColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    /**
     * location holds the screen x and y of the origin; they are turned into this view's
     * coordinates before the circle starts to grow.
     */
    fun startFromLocation(location: IntArray) {
        val own = IntArray(2)
        getLocationOnScreen(own)
        // Subtracting this view's own screen position gives the origin in view coordinates. An
        // origin outside the view still works.
        centerX = (location[0] - own[0]).toFloat()
        centerY = (location[1] - own[1]).toFloat()
        // The circle must reach the farthest corner to cover the view. For example, an origin at
        // (0, 0) in a 300 x 400 view gives 500.
        val maxRadius = maxOf(
            hypot(centerX, centerY), hypot(width - centerX, centerY),
            hypot(centerX, height - centerY), hypot(width - centerX, height - centerY)
        )
        // A running growth is cancelled, so two animators never write the radius at the same time.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, maxRadius).apply {
            duration = 400L
            addUpdateListener {
                radius = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, radius, fillPaint)
    }

    override fun onDetachedFromWindow() {
        // Stops the radius updates and the redraws once the view has left the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
