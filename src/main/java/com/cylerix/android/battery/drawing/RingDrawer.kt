/*
 * Sets up two anti-aliased stroke paints, background and progress, for a ring 38 dp across that is
 * 2 dp thick. Each color is read from app resources through BaseApp, with fallbacks. It then works
 * out the bounding square of the ring, inset by half the stroke width.
 */
package com.cylerix.android.battery.drawing

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.cylerix.android.battery.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils

class RingDrawer {
    private var strokeWidth = 0
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val diameter: Int = DeviceUtils.dpToPx(38f)
    private var backgroundColor = 0
    private var progressColor = 0

    init {
        strokeWidth = DeviceUtils.dpToPx(2f)
        // backgroundColor still holds its initial 0 at this point, so this block runs on every
        // construction.
        if (backgroundColor == 0) {
            // Tries provider_background, then the white resource, then Color.WHITE, printing each
            // failure along the way.
            backgroundColor = try {
                ContextCompat.getColor(
                    BaseApp.getInstance().application,
                    R.color.provider_background
                )
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    ContextCompat.getColor(BaseApp.getInstance().application, R.color.white)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.WHITE
                }
            }
            // Uses the same fallback chain for progress: provider_prospect, then light_green, then
            // Color.GREEN.
            progressColor = try {
                ContextCompat.getColor(
                    BaseApp.getInstance().application,
                    R.color.provider_prospect
                )
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    ContextCompat.getColor(BaseApp.getInstance().application, R.color.light_green)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.GREEN
                }
            }
            backgroundPaint.color = backgroundColor
            backgroundPaint.strokeWidth = strokeWidth.toFloat()
            backgroundPaint.style = Paint.Style.STROKE
            progressPaint.color = progressColor
            progressPaint.strokeWidth = strokeWidth.toFloat()
            progressPaint.style = Paint.Style.STROKE
            // Integer math. With a diameter of 114 px and a stroke of 6 px, radius = 57 - 3 = 54,
            // left = 3 and right = 111. Half the stroke then sits inside the 114 px square.
            val radius = diameter / 2 - strokeWidth / 2
            val left: Int = diameter / 2 - radius
            val right: Int = diameter / 2 + radius
            RectF(
                left.toFloat(),
                left.toFloat(), right.toFloat(), right.toFloat()
            )
        }
    }


}
