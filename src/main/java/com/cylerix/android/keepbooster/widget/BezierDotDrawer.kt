/*
 * Moves a blurred, filled dot along a chain of random cubic Bezier curves, advancing one step per
 * draw call. Each call samples the current curve at mProgress and remembers that point as the dot
 * position. When progress wraps to zero, the next call builds a fresh curve that starts where the
 * dot stopped, so the paths join end to end.
 */
package com.cylerix.android.keepbooster.widget

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp
import java.util.Random
import kotlin.math.sqrt

class BezierDotDrawer constructor(private var mPointX: Float, private var mPointY: Float, private val mWidth: Int, private val mHeight: Int) {

    private var mStartPoint: PointF? = null// 贝塞尔起点
    private var mEndPoint: Point? = null// 贝塞尔终点
    private var mControlPoint1: Point? = null// 贝塞尔控制点1
    private var mControlPoint2: Point? = null// 贝塞尔控制点2

    /**
     * Steps by 5 from 0 to 250, so each curve is drawn in 51 frames; the call that would reach 255
     * resets it to 0 instead.
     */
    private var mProgress = 0f// 当前绘制进度，255为全程

    private val mRandom = Random()
    private val mPaint = Paint()

    private var mRadius = 5f
    init {
        mPaint.isAntiAlias = true
        mPaint.color = BaseApp.getInstance().getResources().getColor(R.color.red_holo)
        mPaint.isDither = true
        mPaint.style = Paint.Style.FILL
        mPaint.maskFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.SOLID)
    }

    /**
     * Picks a point about radius away from (x, y). The x offset is random in [0, radius) and the y
     * offset is derived so that x2² + y2² ≈ radius²; for example, radius 5 and x2 3 give y2 4.
     * Each offset gets a random sign, and only one axis is pulled back per call.
     */
    private fun randomPoint(x: Int, y: Int, radius: Int): Point {
        // Random.nextInt throws on a bound of 0 or less, so a non-positive radius becomes 1.
        val radiusReal = if (radius <= 0) 1 else radius
        val x2 = mRandom.nextInt(radiusReal)
        val y2 = sqrt((radiusReal * radiusReal - x2 * x2).toDouble()).toInt()
        var newPointX = x + if (mRandom.nextBoolean()) x2 else 0 - x2
        var newPointY = y + if (mRandom.nextBoolean()) y2 else 0 - y2
        // 超出边界时拉回到边界以内，纵向只在横向未越界时检查
        if (newPointX > mWidth) {
            newPointX = mWidth - radiusReal
        } else if (newPointX < 0) {
            newPointX = radiusReal
        } else if (newPointY > mHeight) {
            newPointY = mHeight - radiusReal
        } else if (newPointY < 0) {
            newPointY = radiusReal
        }
        return Point(newPointX, newPointY)
    }

    fun draw(canvas: Canvas) {
        if (mProgress == 0f) {
            val point = PointF(mPointX, mPointY)
            mStartPoint = point
            mEndPoint = randomPoint(point.x.toInt(), point.y.toInt(), 255)
            // mWidth must be at least 2, because nextInt(mWidth/2) needs a positive bound; a drawn
            // radius of 0 is then raised to 1 by randomPoint.
            mControlPoint1 = randomPoint(point.x.toInt(), point.y.toInt(), mRandom.nextInt(mWidth/2))
            mControlPoint2 = randomPoint(mEndPoint!!.x, mEndPoint!!.y, mRandom.nextInt(mWidth/2))
        }
        // t never reaches 1; the last frame uses 250/255, so the next curve starts slightly short
        // of the previous end point.
        var t = mProgress / 255f
        val p0 = mStartPoint!!
        val p1 = mControlPoint1!!
        val p2 = mControlPoint2!!
        val p3 = mEndPoint!!
        // Cubic Bernstein form: (1-t)³·P0 + 3(1-t)²t·P1 + 3(1-t)t²·P2 + t³·P3, built up one term
        // per axis.
        val point = PointF((1 - t) * (1 - t) * (1 - t) * p0.x, (1 - t) * (1 - t) * (1 - t) * p0.y)
        point.x += (1 - t) * (1 - t) * 3 * t * p1.x
        point.y += (1 - t) * (1 - t) * 3 * t * p1.y
        point.x += 3 * (1 - t) * (t * t) * p2.x
        point.y += 3 * (1 - t) * (t * t) * p2.y
        point.x += t * t * t * p3.x
        point.y += t * t * t * p3.y
        mPointX = point.x// 当前点作为下一段路径的起点
        mPointY = point.y
        mProgress += 5f
        // 完成路径后重置路径，准备下一次绘制
        if (mProgress >= 255) {
            mProgress = 0f
        }
        canvas.drawCircle(point.x, point.y, mRadius, mPaint)
    }

    fun setRadius(radius: Float) {
        mRadius = radius
    }
}
