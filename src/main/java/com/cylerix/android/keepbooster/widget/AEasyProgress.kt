/*
 * Draws a horizontal track with a dot per stop, an optional label under each stop and a round
 * thumb, and turns touches into a snapped progress value. While a finger is down, dragX holds its
 * raw position and onDraw follows it. On release the position is rounded to a stop index, progress
 * is set from stopProgress and the listener is told. setProgress sets the value without snapping
 * or notifying anyone.
 */
package com.cylerix.android.keepbooster.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A slider with one stop per evaluate. Progress runs 0 to 100; stop i sits at i * 100 / (stops - 1),
 * truncated (nine stops: 0, 12, 25 … 100). Dragging moves the thumb, and on release it snaps to
 * the nearest stop and reports that stop's progress.
 */
class AEasyProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface OnProgressListener {
        fun onProgress(acc: Int)
    }

    private var evaluates: Array<String> = emptyArray()
    private var showEvaluatesText = true
    private var listener: OnProgressListener? = null
    private var progress = 0
    /**
     * -1 means no drag is in progress, so onDraw places the thumb from progress instead.
     */
    private var dragX = -1f

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 4 * density }
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2F80ED"); strokeWidth = 4 * density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 12 * density; textAlign = Paint.Align.CENTER }
    private val radius = 10 * density

    fun setEvaluates(values: Array<String>) {
        evaluates = values
        invalidate()
    }

    fun setShowEvaluatesText(show: Boolean) {
        showEvaluatesText = show
        // Layout is requested as well because the measured height includes the label rows only
        // when they are shown.
        requestLayout()
        invalidate()
    }

    fun setOnProgressListener(listener: OnProgressListener?) {
        this.listener = listener
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    fun getProgress(): Int = progress

    /**
     * Fewer than two evaluates still gives two stops, 0 and 100, so the divisor in stopProgress is
     * never zero.
     */
    private fun stopCount() = if (evaluates.size > 1) evaluates.size else 2

    /**
     * Four stops give 0, 33, 66 and 100.
     */
    private fun stopProgress(index: Int) = index * 100 / (stopCount() - 1)

    private fun left() = paddingLeft + radius

    private fun right() = width - paddingRight - radius

    private fun xOf(value: Int) = left() + (right() - left()) * value / 100f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the thumb diameter plus two label heights when labels show; at density 2 that
        // is 40 + 48 = 88 px plus padding, as far as the parent's spec allows.
        val wanted = (radius * 2 + (if (showEvaluatesText) textPaint.textSize * 2 else 0f)).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radius
        val thumbX = if (dragX >= 0) dragX.coerceIn(left(), right()) else xOf(progress)
        canvas.drawLine(left(), cy, right(), cy, trackPaint)
        canvas.drawLine(left(), cy, thumbX, cy, activePaint)
        for (i in 0 until stopCount()) {
            val x = xOf(stopProgress(i))
            // Stops at or left of the thumb take the active color, so the filled part of the track
            // covers the stops already passed.
            canvas.drawCircle(x, cy, radius / 3, if (x <= thumbX) activePaint else trackPaint)
            if (showEvaluatesText && i < evaluates.size) {
                canvas.drawText(evaluates[i], x, cy + radius + textPaint.textSize * 1.5f, textPaint)
            }
        }
        canvas.drawCircle(thumbX, cy, radius, activePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch unconsumed while the view is disabled.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                dragX = event.x
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel snaps like a release. With five stops, a release 60% along the track
                // gives 0.6 × 4 = 2.4, which rounds to stop 2, progress 50.
                val fraction = ((event.x - left()) / (right() - left())).coerceIn(0f, 1f)
                val index = (fraction * (stopCount() - 1)).roundToInt()
                dragX = -1f
                progress = stopProgress(index)
                invalidate()
                listener?.onProgress(progress)
            }
        }
        return true
    }
}
