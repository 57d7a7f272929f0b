/*
 * Renders a ring-shaped progress indicator into a square bitmap: a full-circle track arc with a
 * progress arc on top that starts at the top and runs clockwise. The constructor resolves the
 * stroke width, colors and bitmap size once and derives the arc bounds from them. setProgress then
 * sets the sweep and recolors the progress paint by load level, and toBitmap draws the current
 * state. In gradient mode a sweep shader replaces the flat progress color. Call setProgress before
 * toBitmap, since the sweep is 0 until then and the progress arc is empty.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient

import androidx.core.content.ContextCompat

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.getConfig
import com.cylerix.android.keepbooster.util.parseIntOrDefault
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils

class CircleProgressDrawer @JvmOverloads constructor(context: Context, lineWidth: Float = 2f, size: Float = 0f, isGradient: Boolean = false) {

    private var progressColor: Int = 0
    private var trackColor: Int = 0
    /**
     * Pixel stroke width used by both paints and to inset the ring; init replaces it with the
     * value converted from lineWidth.
     */
    private var strokeWidth: Int = DeviceUtils.dpToPx(2f)
    private val progressPaint: Paint
    private val trackPaint: Paint
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so 270 degrees puts the start of both
     * arcs at 12 o'clock.
     */
    private val startAngle: Float
    /**
     * Degrees covered by the progress arc, set by setProgress.
     */
    private var sweepAngle: Float = 0.toFloat()

    private var gradientEnabled = false

    /**
     * Bitmap side length in pixels; the ring geometry below is derived from it in init, and
     * arcBounds stays null if init throws before building it.
     */
    private var size: Int = 0
    private var radius: Int = 0
    private var centerX: Int = 0
    private var centerY: Int = 0
    private var arcBounds: RectF? = null

    init {
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        startAngle = 270f
        gradientEnabled = isGradient
        // 初始化失败时保持默认值
        try {
            strokeWidth = DeviceUtils.dpToPx(lineWidth)

            // Each color falls back through a second resource and then a fixed Color constant when
            // a lookup throws.
            progressColor =
                try {
                    ContextCompat.getColor(BaseApp.getInstance().context, R.color.blue)
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        ContextCompat.getColor(BaseApp.getInstance().context, R.color.blue_01)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Color.BLUE
                    }
                }
            trackColor =
                try {
                    ContextCompat.getColor(BaseApp.getInstance().context, R.color.accent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        ContextCompat.getColor(BaseApp.getInstance().context, R.color.accent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Color.WHITE
                    }
                }
            // Configures progressPaint from progressColor, or with the gradient shader in gradient
            // mode; setProgress calls it again later.
            updatePaint()

            trackPaint.color = trackColor
            trackPaint.strokeWidth = strokeWidth.toFloat()
            trackPaint.style = Paint.Style.STROKE

            // A size of 0 means no explicit size: use the dimen_48dp resource, or 40 px if that
            // lookup throws.
            if (size == 0f) {
                var dimensionPixelOffset = 40
                try {
                    dimensionPixelOffset = BaseApp.getInstance().context.resources
                        .getDimensionPixelOffset(R.dimen.dimen_48dp)
                } catch (e: Throwable) {
                    try {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                this.size = dimensionPixelOffset
            } else {
                this.size = DeviceUtils.dpToPx(size)
            }
            // The stroke is centered on the arc path, so pulling the radius in by half the stroke
            // keeps the ring inside the bitmap. Example: a size of 120 px and a stroke of 6 px
            // give radius 57, center 60 and bounds from 3 to 117.
            radius = this.size / 2 - strokeWidth / 2
            centerX = this.size / 2
            centerY = this.size / 2
            arcBounds = RectF(
                (centerX - radius).toFloat(),
                (centerY - radius).toFloat(),
                (centerX + radius).toFloat(),
                (centerY + radius).toFloat()
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * Only Error is caught, so an exception from a color lookup reaches the caller: init swallows
     * it, but setProgress does not. In gradient mode the shader takes over from progressPaint's
     * color, and trackColor is set to gray6.
     */
    private fun updatePaint() {
        try {
            if (gradientEnabled) {
                progressPaint.strokeWidth = strokeWidth.toFloat()
                progressPaint.style = Paint.Style.STROKE
                val arrayOfint = intArrayOf(
                    getColor(R.color.gradient_edge),
                    getColor(R.color.purple),
                    getColor(R.color.blue_start),
                    getColor(R.color.gradient_edge)
                )
                // Stops 0.7489 and 0.7499 are nearly equal, which gives a hard switch from purple
                // to blue_start. SweepGradient starts at 3 o'clock and runs clockwise, so 0.75 of
                // 360 is 270 degrees, the top of the ring, where the arc begins.
                val arrayOffloat = floatArrayOf(0.0f, 0.7489f, 0.7499f, 1.0f)
                val localSweepGradient =
                    SweepGradient(size / 2f, size / 2f, arrayOfint, arrayOffloat)
                progressPaint.shader = localSweepGradient
                trackColor = ContextCompat.getColor(BaseApp.getInstance().context, R.color.gray6)
            } else {
                progressPaint.color = progressColor
                progressPaint.strokeWidth = strokeWidth.toFloat()
                progressPaint.style = Paint.Style.STROKE
            }
        } catch (e: Error) {
            e.printStackTrace()
        }

    }

    fun toBitmap(): Bitmap? {
        // size is not positive only when init threw before setting it or a negative size was
        // given; in every other case arcBounds was built in the same step, so the !! below holds.
        if (size <= 0) {
            return null
        }
        // A new ARGB_8888 bitmap starts fully transparent, so everything outside the ring stays
        // clear.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 画背景部分
        canvas.drawArc(arcBounds!!, startAngle, 360f, false, trackPaint)
        // 画百分比部分
        canvas.drawArc(arcBounds!!, startAngle, sweepAngle, false, progressPaint)
        canvas.save()
        canvas.restore()
        return bitmap
    }

    /**
     * Resolves a color resource through the application context; it throws if the id is not found.
     */
    fun getColor(id: Int): Int {
        return ContextCompat.getColor(BaseApp.getInstance().context, id)
    }

    fun setProgress(progress: Float) {
        // Maps a 0–100 percentage to degrees: 25 gives 90 and 100 gives 360. Values outside that
        // range are not clamped.
        this.sweepAngle = 360 * progress / 100

        // 可以在这里处理相应阈值设定的颜色值
        val context = BaseApp.getInstance().context
        val infoModel = getConfig()
        // The threshold comes from the config's notificationbar_memory_threshold, with 70 used
        // when the config or the field is null and 70 passed as the parse default.
        val threshold = infoModel?.notificationbar_memory_threshold?.let { parseIntOrDefault(it, 70) } ?: 70

        // Branches are checked from the top, so the threshold is tested before 50. With threshold
        // 70, progress 80 is red, 60 is yellow and 30 is blue; with threshold 40, progress 45 is
        // already red.
        progressColor = when {
            progress >= threshold ->
                try {
                    ContextCompat.getColor(context, R.color.red)
                } catch (e: Exception) {
                    try {
                        ContextCompat.getColor(context, R.color.red_01)
                    } catch (e: Exception) {
                        Color.RED
                    }
                }
            progress >= 50 ->
                try {
                    ContextCompat.getColor(context, R.color.yellow)
                } catch (e: Exception) {
                    try {
                        ContextCompat.getColor(context, R.color.yellow_01)
                    } catch (e: Exception) {
                        Color.YELLOW
                    }
                }
            else ->
                try {
                    ContextCompat.getColor(context, R.color.blue)
                } catch (e: Exception) {
                    try {
                        ContextCompat.getColor(context, R.color.blue_01)
                    } catch (e: Exception) {
                        Color.BLUE
                    }
                }
        }

        val context1 = BaseApp.getInstance().context
        val infoModel1 = getConfig()
        val threshold1 = infoModel1?.notificationbar_memory_threshold?.let { parseIntOrDefault(it, 70) } ?: 70

        // The same bands select a lighter track tone; these lookups have no fallback and throw if
        // a resource is missing.
        trackColor = when {
            progress >= threshold1 -> ContextCompat.getColor(context1, R.color.orange_light)
            progress >= 50 -> ContextCompat.getColor(context1, R.color.yellow_light)
            else -> ContextCompat.getColor(context1, R.color.blue_light)
        }
        // Rebuilds the progress paint so the new color applies on the next toBitmap.
        updatePaint()
    }
}
