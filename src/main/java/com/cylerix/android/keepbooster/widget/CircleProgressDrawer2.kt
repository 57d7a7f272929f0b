/*
 * Draws a circular progress ring into a fresh 46dp square bitmap: a full background circle first,
 * then a progress arc over it that starts at the top. All four colors are resolved once at
 * construction. Callers choose the arc color with setNormalColor, setWarningColor or
 * setDangerColor before calling drawProgress, because the progress paint keeps whichever color was
 * set last.
 */
package com.cylerix.android.keepbooster.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils

class CircleProgressDrawer2 {
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * In Canvas.drawArc, 270 degrees points straight up, so both arcs begin at twelve o'clock and
     * sweep clockwise.
     */
    private val startAngle: Float = 270f
    private val size: Int = DeviceUtils.dpToPx(46f)
    private var strokeWidth: Int = DeviceUtils.dpToPx(2f)
    private var backgroundColor: Int = 0
    private var normalColor: Int = 0
    private var warningColor: Int = 0
    private var dangerColor: Int = 0

    private var arcBounds: RectF? = null

    init {
        // The color fields start at 0, so this block runs on every construction, and arcBounds is
        // therefore always set before drawProgress uses it.
        if (backgroundColor == 0) {
            // Each color tries its primary resource, then a fallback resource, then a fixed Color
            // constant, and prints each failure along the way.
            backgroundColor = try {
                ContextCompat.getColor(BaseApp.getInstance().context, R.color.colorCircleCleanBg2)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    ContextCompat.getColor(BaseApp.getInstance().context, R.color.progressbarSecond)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.WHITE
                }
            }
            normalColor = try {
                ContextCompat.getColor(BaseApp.getInstance().context, R.color.colorCircleCleanNormal2)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    ContextCompat.getColor(BaseApp.getInstance().context, R.color.colorFEFF00)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.YELLOW
                }
            }
            warningColor = try {
                ContextCompat.getColor(BaseApp.getInstance().context, R.color.colorCircleCleanWarning2)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    ContextCompat.getColor(BaseApp.getInstance().context, R.color.colorF68900)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.BLUE
                }
            }
            dangerColor = try {
                ContextCompat.getColor(BaseApp.getInstance().context, R.color.colorCircleCleanDanger2)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    ContextCompat.getColor(BaseApp.getInstance().context, R.color.colorEF3E3E)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.GREEN
                }
            }

            backgroundPaint.color = backgroundColor
            backgroundPaint.strokeWidth = strokeWidth.toFloat()
            backgroundPaint.style = Paint.Style.STROKE

            progressPaint.color = normalColor
            progressPaint.strokeWidth = strokeWidth.toFloat()
            progressPaint.style = Paint.Style.STROKE

            // Insets the bounds by half the stroke so the stroke stays inside the bitmap; with
            // size 138px and stroke 6px, left = 69 - (69 - 3) = 3 and right = 69 + 66 = 135.
            val left = (size / 2 - (size / 2 - strokeWidth / 2)).toFloat()
            val top = left
            val right = (size / 2 + (size / 2 - strokeWidth / 2)).toFloat()
            val bottom = right
            arcBounds = RectF(left, top, right, bottom)
        }
    }

    /**
     * progress is a sweep angle in degrees, not a fraction: 180 draws half the ring and 360 the
     * full ring. Each call allocates a new bitmap, which the caller owns.
     */
    fun drawProgress(progress: Float): Bitmap? {
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val roundCanvas = Canvas(output)

        roundCanvas.drawArc(arcBounds!!, startAngle, 360f, false, backgroundPaint)
        roundCanvas.drawArc(arcBounds!!, startAngle, progress, false, progressPaint)
        roundCanvas.save()
        roundCanvas.restore()
        return output
    }

    /**
     * Affects only later drawProgress calls; bitmaps already returned keep the color they were
     * drawn with.
     */
    fun setNormalColor() {
        progressPaint.color = normalColor
    }

    fun setWarningColor() {
        progressPaint.color = warningColor
    }

    fun setDangerColor() {
        progressPaint.color = dangerColor
    }
}
