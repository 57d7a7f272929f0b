/*
 * Draws an open stroked arc over an image and grows it in proportion to a percent value. The
 * constructors fix the paint colour and the start angle from resources. onSizeChanged derives the
 * arc bounds from the width alone, and setProgress sets the sweep and requests a redraw, which
 * onDraw paints. Nothing is drawn until the view has been sized, because the bounds stay null
 * before then.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.DeviceUtils

class ProgressAccelerateScan : AppCompatImageView {

    private var viewSize: Int = 0

    private var arcInset: Int = 0

    private var centerX: Int = 0
    private var centerY: Int = 0

    private var arcBounds: RectF? = null

    private var startAngle: Float = 0.toFloat()
    private var sweepAngle: Float = 0.toFloat()

    private var arcColor: Int = 0
    private val strokeWidth: Int = DeviceUtils.dpToPx(8f)
    /**
     * Assigned in every constructor because it is a val with no initializer.
     */
    private val paint: Paint

    constructor(context: Context) : super(context) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        initPaint()
    }

    private fun initPaint(){
        arcColor = ContextCompat.getColor(context, R.color.accelerate_arc)
        // Offsets the configured angle from 270, the top of the circle in canvas degrees, where 0
        // points right and angles grow clockwise.
        startAngle = (270 + resources.getInteger(R.integer.accelerate_scan_start_angle)).toFloat()
        paint.color = arcColor
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arcBounds?.let {
            canvas.drawArc(it, startAngle, sweepAngle, false, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        this.viewSize = w

        // Height is ignored. With w = 200 and a 16 px stroke, arcInset is 92 and the centre is
        // (100, 116), giving bounds (8, 24, 192, 208). The stroke's outer edge then reaches both
        // sides, and the circle sits one stroke width lower than the view's centre.
        this.arcInset = w / 2 - (strokeWidth / 2).toInt()
        this.centerX = w / 2
        this.centerY = w / 2 + strokeWidth.toInt() + 0

        arcBounds = RectF((centerX - arcInset).toFloat(), (centerY - arcInset).toFloat(), (centerX + arcInset).toFloat(), (centerY + arcInset).toFloat())
    }

    fun setProgress(progress: Float) {
        // The full sweep is 360 minus twice the start's distance past 90 degrees, scaled by
        // progress out of 100. A start angle of 135 gives 270 at progress 100 and 135 at progress
        // 50. postInvalidate lets this be called off the UI thread.
        this.sweepAngle = (360 - (startAngle - 90) * 2) * progress / 100
        postInvalidate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        initPaint()
    }
}
