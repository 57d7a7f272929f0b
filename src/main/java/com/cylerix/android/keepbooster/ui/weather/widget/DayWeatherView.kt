/*
 * Turns a list of WeatherInfo into laid-out DayWeatherPoint columns and paints them as an hourly
 * chart. setPoints computes each column's x positions and the temperature line's y values, then
 * marks the bitmap cache dirty; onDraw rebuilds that bitmap only when it is dirty and overlays the
 * selection tip on every frame. onTouchEvent maps the finger's x to a column index and only
 * invalidates, so touches never rebuild the cache. Column widths come from the view's width, so
 * onSizeChanged replays the last list through setPoints, and points set before layout stay
 * zero-width until then.
 */
package com.cylerix.android.keepbooster.ui.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.weather.WeatherInfo
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.cylerix.android.keepbooster.util.toPx
import com.pelrivik.android.base.BaseApp

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Draws an hourly chart: one column per point, with time, icon, temperature line, optional AQI
 * strip and a wind bar. leftX holds the column's left x, centerX its centre x and tempY the
 * line's y. The static part is rendered once into a bitmap and the touch tip is drawn over it each
 * frame.
 */
class DayWeatherView : View {
    /**
     * Index into mPoints of the selected column, or -1 for none; onTouchEvent sets it, while
     * clearSelection and a shorter list in setPoints reset it to -1.
     */
    private var touchIndex = -1
    /**
     * Vertical span in px that the temperature range is mapped onto; every tempY falls between
     * topOffset and topOffset + chartHeight.
     */
    private val chartHeight = 160.toPx()
    private var dateTextPaint = TextPaint() //时间文字
    private var tempTextPaint = TextPaint() //温度文字
    private var hourTextPaint = TextPaint() //风速文字
    private var stripePaint = Paint() //条纹
    private var bottomBarPaint = Paint() //底部风速条
    private val linePaint = Paint() //温度折线
    private val aqiPaint = Paint() //空气质量
    private var titleTextPaint = TextPaint() //小时文字
    private var valueTextPaint = TextPaint()
    /**
     * Column width, the view width divided by the point count; the drawn column rectangles and the
     * touch hit test both use it.
     */
    private var pointWidth: Float = 0.toFloat()
    /**
     * True when at least one point has a non-empty AQI label; it then turns on the AQI strip and
     * makes the odd-column stripes end at the chart bottom.
     */
    private var hasAqi = false
    private var mPoints = arrayListOf<DayWeatherPoint>()
    /**
     * Last list passed to setPoints, kept so onSizeChanged can redo the layout at the new width.
     */
    private var weatherPoints = listOf<WeatherInfo>()
    /**
     * Set by setPoints; onDraw rebuilds mCacheBitMap while it is true and clears it after a full
     * rebuild.
     */
    private var cacheDirty = true
    /**
     * Only read in onDraw after a dirty pass has created it; since cacheDirty starts true, the
     * first onDraw always creates it.
     */
    private lateinit var mCacheBitMap: Bitmap
    private var descTextPaint = TextPaint()
    private var subTextPaint = TextPaint()
    /**
     * Band above the chart that holds the time text and the 24 to 56 dp weather icon; every tempY
     * is shifted down by it.
     */
    private val topOffset = 68.toPx()
    /**
     * Fills the area under the temperature line; setPoints gives it the vertical gradient shader.
     */
    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG)


    /**
     * Both constructors configure the same paints with identical values, so a paint change has to
     * be made in each of them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        dateTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        dateTextPaint.isAntiAlias = true
        dateTextPaint.textSize = 11.toPx().toFloat()
        dateTextPaint.textAlign = Paint.Align.CENTER
        dateTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tempTextPaint.color = ContextCompat.getColor(context, R.color.common_second_text)
        tempTextPaint.isAntiAlias = true
        tempTextPaint.textSize = 14.toPx().toFloat()
        tempTextPaint.textAlign = Paint.Align.CENTER


        titleTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        titleTextPaint.isAntiAlias = true
        titleTextPaint.textSize = 16.toPx().toFloat()
        titleTextPaint.textAlign = Paint.Align.LEFT
        titleTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        valueTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        valueTextPaint.isAntiAlias = true
        valueTextPaint.textSize = 20.toPx().toFloat()
        valueTextPaint.textAlign = Paint.Align.LEFT



        descTextPaint.color = ContextCompat.getColor(context, R.color.common_four_text)
        descTextPaint.isAntiAlias = true
        descTextPaint.textSize = 10.toPx().toFloat()
        descTextPaint.textAlign = Paint.Align.CENTER

        subTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        subTextPaint.isAntiAlias = true
        subTextPaint.textSize = 14.toPx().toFloat()
        subTextPaint.textAlign = Paint.Align.LEFT


        hourTextPaint.color = ContextCompat.getColor(context, R.color.text_hint_gray)
        hourTextPaint.isAntiAlias = true
        hourTextPaint.textSize = 10.toPx().toFloat()
        hourTextPaint.textAlign = Paint.Align.CENTER
        stripePaint.color = ContextCompat.getColor(context, R.color.bg_F8FAFC)
        bottomBarPaint.color = ContextCompat.getColor(context, R.color.common_eighth_text)
        // 3f here and the curve's 2f are raw pixels, unlike the toPx sizes used elsewhere.
        linePaint.strokeWidth = 3f
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.color = ContextCompat.getColor(context, R.color.dart_dark_green)
        curvePaint.strokeWidth = 2f
        curvePaint.style = Paint.Style.FILL_AND_STROKE
        curvePaint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        dateTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        dateTextPaint.isAntiAlias = true
        dateTextPaint.textSize = 11.toPx().toFloat()
        dateTextPaint.textAlign = Paint.Align.CENTER
        dateTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tempTextPaint.color = ContextCompat.getColor(context, R.color.common_second_text)
        tempTextPaint.isAntiAlias = true
        tempTextPaint.textSize = 14.toPx().toFloat()
        tempTextPaint.textAlign = Paint.Align.CENTER

        titleTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        titleTextPaint.isAntiAlias = true
        titleTextPaint.textSize = 16.toPx().toFloat()
        titleTextPaint.textAlign = Paint.Align.LEFT
        titleTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        valueTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        valueTextPaint.isAntiAlias = true
        valueTextPaint.textSize = 20.toPx().toFloat()
        valueTextPaint.textAlign = Paint.Align.LEFT



        descTextPaint.color = ContextCompat.getColor(context, R.color.common_four_text)
        descTextPaint.isAntiAlias = true
        descTextPaint.textSize = 10.toPx().toFloat()
        descTextPaint.textAlign = Paint.Align.CENTER

        subTextPaint.color = ContextCompat.getColor(context, R.color.common_first_text)
        subTextPaint.isAntiAlias = true
        subTextPaint.textSize = 14.toPx().toFloat()
        subTextPaint.textAlign = Paint.Align.LEFT


        hourTextPaint.color = ContextCompat.getColor(context, R.color.text_hint_gray)
        hourTextPaint.isAntiAlias = true
        hourTextPaint.textSize = 10.toPx().toFloat()
        hourTextPaint.textAlign = Paint.Align.CENTER
        stripePaint.color = ContextCompat.getColor(context, R.color.bg_F8FAFC)
        bottomBarPaint.color = ContextCompat.getColor(context, R.color.common_eighth_text)
        linePaint.strokeWidth = 3f
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.color = ContextCompat.getColor(context, R.color.dart_dark_green)
        curvePaint.strokeWidth = 2f
        curvePaint.style = Paint.Style.FILL_AND_STROKE
        curvePaint.isAntiAlias = true
    }

    /**
     * Shrinks paint.textSize by bisection between 0 and the current size until the text fits
     * targetWidth with less than 10 dp to spare, then returns the measured width; text that
     * already fits keeps its size. The shrunk size stays on the paint, which is why onDraw resets
     * each size before calling and why its later drawText calls use the fitted size.
     */
    private fun fitText(text: String, paint: Paint, targetWidth: Float): Float {
        val size = paint.textSize
        var width = paint.measureText(text)
        if (width > targetWidth) {
            var min = 0f
            var max = size
            do {
                paint.textSize = (max - min) / 2 + min
                width = paint.measureText(text)
                if (width > targetWidth) {
                    max = paint.textSize
                } else {
                    min = paint.textSize
                    // Only a fitting probe can end the loop, so the size left on the paint always
                    // fits; a probe that is too wide only lowers the upper bound.
                    if ((targetWidth - width) < 10.toPx()) {
                        break
                    }
                }

            } while (true)
        }
        return width
    }


    /**
     * Only the tip disappears; cacheDirty is untouched, so the next frame reuses the cached
     * bitmap.
     */
    fun clearSelection() {
        touchIndex = -1
        postInvalidate()
    }

    fun setPoints(points: List<WeatherInfo>) {
        // An empty list is ignored, and the previous columns, cache and selection stay as they
        // were.
        if (points.isEmpty()) {
            return
        }
        var size = points.size
        weatherPoints = points
        var dayWeatherPoint: DayWeatherPoint
        this.mPoints.clear() //原点集合
        // Drops a selection that would index past the end of the new, shorter list.
        if (touchIndex >= size) {
            touchIndex = -1
        }
        // Depends on the current width, so before layout (width 0) every column has zero width
        // until onSizeChanged lays the points out again.
        pointWidth = width.div(size * 1.0f)
        var cursorX = 0f
        hasAqi = false
        // maxTemp starts at 0, so when no temperature is above zero it stays 0 and maxIndex stays
        // 0; minTemp is seeded from the first point instead.
        var maxTemp = 0
        var minTemp = 0
        var maxIndex = 0
        points.forEachIndexed { index, weatherInfo ->
            var time =
                if (index == 0) context.getString(R.string.App_Date_Now) else "${weatherInfo.showHour}:00"
            var weather = weatherInfo.weather?.main ?: ""
            var temp: Int = weatherInfo.main?.temp?.roundToInt() ?: 0
            if (temp > maxTemp) {
                maxTemp = temp
                maxIndex = index

            }
            if (index == 0 || temp < minTemp) {
                minTemp = temp
            }
            // Falls back to the aqi_default colour when main is null.
            var aqiInt: Int = weatherInfo.main?.getAqiColor(context) ?: ContextCompat.getColor(context, R.color.aqi_default)
            var label: String = weatherInfo.main?.getAqi(context) ?: ""
            // One labelled point is enough to switch the AQI strip on for the whole chart.
            if (!(TextUtils.isEmpty(label))) {
                hasAqi = true
            }
            var windLabel: Int = weatherInfo.wind?.speed?.toInt() ?: 0
            var windDes: String = weatherInfo.wind?.getWindDes(context) ?: ""
            dayWeatherPoint = DayWeatherPoint(time, weatherInfo.resId, weather, temp, aqiInt, windLabel, windDes)
            // Columns sit edge to edge from x 0: with width 300 and 6 points, pointWidth is 50, so
            // index 2 gets leftX 100 and centerX 125.
            dayWeatherPoint.leftX = cursorX
            dayWeatherPoint.centerX = cursorX + (pointWidth / 2.0f)
            dayWeatherPoint.label = label
            cursorX += pointWidth
            this.mPoints.add(dayWeatherPoint)
        }
        //控件一共能够显示的温度
        var past = 10 //最大值和最小值上下多留几度的温度范围
        // The scale's floor is 0 when minTemp is in 0..9 and minTemp - 10 otherwise, and its
        // ceiling is maxTemp + 10. For temperatures 3..25 the floor is 0 and tempRange is 35; for
        // 15..25 the floor is 5 and tempRange is 30.
        var tempRange = ((maxTemp + past) - ((if (minTemp in 0..9) 0 else (minTemp - past))))
        this@DayWeatherView.mPoints.forEachIndexed { index, weatherPoint ->
            var y = if (tempRange == 0) {
                chartHeight / 2
            } else {
                // Higher temperatures give smaller y: with floor 0 and tempRange 35, 25° lands at
                // chartHeight - 25/35 * chartHeight, about 0.29 * chartHeight below the chart top.
                chartHeight - ((weatherPoint.temperature - (if (minTemp in 0..9) 0 else (minTemp - past))).toFloat() / tempRange) * chartHeight
            }
            // Moves the chart below the time and icon band.
            weatherPoint.tempY = y.plus(topOffset)
            // The gradient runs from the warmest point's y down to the chart bottom; the area fill
            // is one path, so the whole fill uses this single shader.
            if (index == maxIndex) {
                var shader = LinearGradient(
                    0f,
                    weatherPoint.tempY,
                    0f,
                    chartHeight + topOffset,
                    ContextCompat.getColor(context, R.color.dart_yellow30),
                    ContextCompat.getColor(context, R.color.dart_yellow0),
                    Shader.TileMode.CLAMP
                )
                curvePaint.shader = shader
            }
        }
        //重新渲染
        cacheDirty = true
        postInvalidate()
    }


    /**
     * The cache bitmap and the paths are allocated inside onDraw, hence the lint suppression.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Every dirty pass allocates a new ARGB_8888 bitmap of the full view size.
        if (cacheDirty) {
            mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            mCacheBitMap.eraseColor(Color.TRANSPARENT)
            var cacheCanvas = Canvas(mCacheBitMap)
            val path = Path()
            val tempPath = Path()
            // With no points the pass ends here after creating the bitmap: nothing is drawn, not
            // even the tip, and cacheDirty stays true.
            if (mPoints.isEmpty()) {
                return
            }
            mPoints.forEachIndexed { index, weatherPoint ->
                cacheCanvas.drawText(
                    weatherPoint.time,
                    weatherPoint.centerX,
                    19.toPx() / 2 + 2.toPx(),
                    dateTextPaint
                )
                // The icon is a 32 dp square centred on the column, running from 24 dp to 56 dp
                // down.
                var resourceH = resources.getDrawable(weatherPoint.weatherRes, null)
                resourceH.setBounds(
                    (weatherPoint.centerX.toInt() - 16.toPx().toInt()),
                    24.toPx().toInt(),
                    (weatherPoint.centerX.toInt() + 16.toPx().toInt()),
                    56.toPx().toInt()
                )
                resourceH.draw(cacheCanvas)
                val cornerDim: Float = 6.toPx()
                // Odd columns get a background stripe; with AQI it stops where the AQI strip
                // starts, otherwise it runs cornerDim past the chart bottom.
                if (index % 2 != 0) {
                    if (hasAqi) {
                        cacheCanvas.drawRect(
                            weatherPoint.leftX + 1.toPx(),
                            topOffset.toFloat(),
                            weatherPoint.leftX + pointWidth - 1.toPx(),
                            (topOffset + chartHeight).toFloat(),
                            stripePaint
                        )
                    } else {
                        cacheCanvas.drawRect(
                            weatherPoint.leftX + 1.toPx(),
                            topOffset.toFloat(),
                            weatherPoint.leftX + pointWidth - 1.toPx(),
                            (topOffset + chartHeight + cornerDim),
                            stripePaint
                        )
                    }
                }
                // path outlines the filled area: it starts on the chart bottom under the first
                // point, climbs to it, follows every point, and at the last one drops back so
                // close() shuts it along the chart bottom; tempPath is only the line. With a
                // single point only this first branch runs, so neither path reaches a second
                // point.
                if (index == 0) {
                    tempPath.moveTo(weatherPoint.centerX, weatherPoint.tempY)
                    path.moveTo(weatherPoint.centerX, (topOffset + chartHeight).toFloat())
                    path.lineTo(weatherPoint.centerX, weatherPoint.tempY)
                } else if (index == mPoints.size - 1) {
                    tempPath.lineTo(weatherPoint.centerX, weatherPoint.tempY)
                    path.lineTo(weatherPoint.centerX, weatherPoint.tempY)
                    path.lineTo(weatherPoint.centerX, height.toFloat())
                    path.lineTo(weatherPoint.centerX, (topOffset + chartHeight).toFloat())
                    path.close()
                } else {
                    tempPath.lineTo(weatherPoint.centerX, weatherPoint.tempY)
                    path.lineTo(weatherPoint.centerX, weatherPoint.tempY)
                }
                // The temperature label sits 12 dp above its point.
                cacheCanvas.drawText(
                    "${TemperatureFormatter.formatTemperature(
                        weatherPoint.temperature.toDouble(),
                        BaseApp.getInstance().getContext()
                    )}°",
                    weatherPoint.centerX,
                    weatherPoint.tempY - 12.toPx(),
                    tempTextPaint
                )
                if (hasAqi) {
                    // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so
                    // only the strip's top corners are rounded, by 2 dp.
                    val aqiCorners = floatArrayOf(2.toPx(), 2.toPx(), 2.toPx(), 2.toPx(), 0f, 0f, 0f, 0f)
                    aqiPaint.color = weatherPoint.aqi
                    val rectF = RectF(
                        weatherPoint.leftX + 1.toPx(),
                        topOffset + chartHeight,
                        weatherPoint.leftX + pointWidth - 1.toPx(),
                        topOffset + chartHeight + cornerDim
                    )
                    val aqiBgPath = Path()
                    aqiBgPath.addRoundRect(rectF, aqiCorners, Path.Direction.CW)
                    cacheCanvas.drawPath(aqiBgPath, aqiPaint)
                }
                // A 16 dp wind bar along the bottom, inset 1 dp on each side so neighbouring
                // columns show a gap.
                cacheCanvas.drawRect(
                    weatherPoint.leftX + 1.toPx(),
                    (height - 16.toPx()).toFloat(),
                    weatherPoint.leftX + pointWidth - 1.toPx(),
                    height.toFloat(),
                    bottomBarPaint
                )
                // Prints the wind speed truncated to an integer, 6 dp above the bottom edge.
                cacheCanvas.drawText(
                    weatherPoint.wind.toString(),
                    weatherPoint.centerX,
                    (height - 6.toPx()).toFloat(),
                    hourTextPaint
                )
            }

            // The fill is drawn before the line so the line stays on top.
            cacheCanvas.drawPath(path, curvePaint)
            cacheCanvas.drawPath(tempPath, linePaint)
            // The freshly built bitmap is shown in the same frame.
            canvas?.drawBitmap(mCacheBitMap, 0f, 0f, null)
            cacheDirty = false
        } else {
            canvas?.drawBitmap(mCacheBitMap, 0f, 0f, null)
        }
        // Everything below is painted straight onto the canvas on each frame, over the cached
        // bitmap.
        val tipPaint = Paint()
        // onTouchEvent only ever sets touchIndex to a valid column, and setPoints resets it when
        // the list shrinks.
        if (touchIndex != -1) {
            val cursorPaint = Paint()
            cursorPaint.isAntiAlias = true
            cursorPaint.color = ContextCompat.getColor(context, R.color.common_four_text)
            // The selection marker is an 8 dp disc with a 6 dp white_66 disc over it.
            canvas?.drawCircle(
                mPoints[touchIndex].centerX,
                mPoints[touchIndex].tempY,
                8.toPx().toFloat(),
                cursorPaint
            )
            cursorPaint.color = ContextCompat.getColor(context, R.color.white_66)
            canvas?.drawCircle(
                mPoints[touchIndex].centerX,
                mPoints[touchIndex].tempY,
                6.toPx().toFloat(),
                cursorPaint
            )
            tipPaint.color = ContextCompat.getColor(context, R.color.tipsShadow)
            tipPaint.maskFilter = BlurMaskFilter(20.toPx(), BlurMaskFilter.Blur.NORMAL)
            var point = mPoints[touchIndex]
            var centerX = mPoints[touchIndex].centerX
            var centerY = mPoints[touchIndex].tempY
            // This is the room on the wider side of the point, less 20 dp, and it caps each text
            // width in the tip. With width 300 and centerX 75 it is 225 px minus 20 dp.
            var maxSpace = max((width - centerX), centerX).minus(20.toPx())

            // Sizes are reset first because fitText leaves the previous frame's shrunk size on the
            // paint.
            descTextPaint.textSize = 10.toPx().toFloat()
            // 16 dp is the AQI pill's horizontal padding.
            var aqiTextWidth = fitText(point.label, descTextPaint, maxSpace) + 16.toPx()
            titleTextPaint.textSize = 16.toPx().toFloat()
            var titleWidth = fitText(point.time, titleTextPaint, maxSpace)
            valueTextPaint.textSize = 20.toPx().toFloat()
            var valueWidth = fitText(point.weatherSummary, valueTextPaint, maxSpace)

            // The tip width is the widest fitted text plus 20 dp, and never below 110 dp.
            var tipW = max(max(aqiTextWidth, titleWidth), valueWidth) + 20.toPx()
            tipW = max(tipW, 110.toPx().toFloat())
            val tipH = 100.toPx()
            val radius = 18.toPx() //左上、右上、右下、左下
            val top: Float
            val right: Float
            val bottom: Float
            val left: Float
            val cornerDim: FloatArray
            //是否超出屏幕
            if ((width - centerX) >= tipW) {
                left = centerX
                right = left + tipW
                if ((height - centerY) >= tipH) {
                    top = centerY
                    bottom = top + tipH
                    cornerDim = floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius)
                } else {
                    bottom = centerY
                    top = bottom - tipH
                    cornerDim = floatArrayOf(radius, radius, radius, radius, radius, radius, 0f, 0f)
                }
            } else {
                right = centerX
                left = right - tipW
                if ((height - centerY) >= tipH) {
                    top = centerY
                    bottom = top + tipH
                    cornerDim = floatArrayOf(radius, radius, 0f, 0f, radius, radius, radius, radius)
                } else {
                    bottom = centerY
                    top = bottom - tipH
                    cornerDim = floatArrayOf(radius, radius, radius, radius, 0f, 0f, radius, radius)
                }
            }
            // The shadow is the same shape moved down 14 px and blurred by the 20 dp mask filter.
            val shadowRectF = RectF(left, (top + 14f), right, (bottom + 14f))
            val shadowPath = Path()
            shadowPath.addRoundRect(shadowRectF, cornerDim, Path.Direction.CW)
            canvas?.drawPath(shadowPath, tipPaint)
            // The same paint is reused, so its style, colour and mask filter are reset before the
            // white body is drawn.
            tipPaint.style = Paint.Style.FILL
            tipPaint.color = ContextCompat.getColor(context, R.color.white)
            tipPaint.maskFilter = null
            val rectF = RectF(left, top, right, bottom)
            val path = Path()
            path.addRoundRect(rectF, cornerDim, Path.Direction.CW)
            canvas?.drawPath(path, tipPaint)
            val rectFStroke = RectF(left, top, right, bottom)
            val pathStroke = Path()
            // The outline is drawn last, 1 dp wide, in aqi_default.
            tipPaint.style = Paint.Style.STROKE
            tipPaint.strokeWidth = 1.toPx()
            tipPaint.color = ContextCompat.getColor(context, R.color.aqi_default)
            pathStroke.addRoundRect(rectFStroke, cornerDim, Path.Direction.CW)
            canvas?.drawPath(pathStroke, tipPaint)

            val dataPoint = mPoints[touchIndex]
            val timeX = left + 10.toPx()
            // The time baseline sits 10 dp plus the corner radius below the tip top.
            val timeY = 10.toPx() + radius + top
            if (canvas != null) {
                canvas.drawText(dataPoint.time, timeX, timeY, titleTextPaint)
            }
            //AQI 50
            if (!TextUtils.isEmpty(dataPoint.label)) {
                val aqiTextWidth = descTextPaint.measureText(dataPoint.label)
                val aqiCorners = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

                // The AQI pill sits 40 dp below the tip top and is 18 dp tall. It is as wide as
                // the label plus 16 dp and takes the column's AQI colour.
                val aqiRectTop = top + 40.toPx()
                val aqiRectRight = timeX + aqiTextWidth + 16.toPx()
                val aqiRectBottom = top + 40.toPx() + 18.toPx()
                val aqiRectF = RectF(timeX, aqiRectTop, aqiRectRight, aqiRectBottom)
                val aqiBgPath = Path()
                aqiBgPath.addRoundRect(aqiRectF, aqiCorners, Path.Direction.CW)
                val aqiPaint = Paint()
                aqiPaint.style = Paint.Style.FILL_AND_STROKE
                aqiPaint.isAntiAlias = true
                aqiPaint.color = dataPoint.aqi
                canvas?.drawPath(aqiBgPath, aqiPaint)
                // descTextPaint centres text horizontally, and the 3 dp nudge lowers the baseline
                // toward the pill's vertical centre.
                canvas?.drawText(
                    dataPoint.label,
                    aqiRectF.centerX(),
                    aqiRectF.centerY() + 3.toPx(),
                    descTextPaint
                )

            }
            if (canvas != null) {
                // The weather summary baseline goes 58 dp below the time baseline.
                canvas.drawText(dataPoint.weatherSummary, timeX, timeY + 58.toPx(), valueTextPaint)
            }
        }
    }

    /**
     * Column positions depend on the width, so the last list is laid out again. This also marks
     * the cache dirty, so the bitmap is rebuilt at the new size. Before the first setPoints,
     * weatherPoints is empty and nothing happens.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setPoints(weatherPoints)
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps it at 75 and UNSPECIFIED uses 75, all in raw
     * pixels rather than dp. With wrap_content in a 1080 px parent the width becomes 75.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var mWidth = MeasureSpec.getSize(widthMeasureSpec)
        val defaultWidth = 75
        when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.AT_MOST -> mWidth = Math.min(defaultWidth, mWidth)
            MeasureSpec.UNSPECIFIED -> mWidth = defaultWidth
        }
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var mHeight = MeasureSpec.getSize(heightMeasureSpec)
        val defaultHeight = 75
        when (heightSpecMode) {
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.AT_MOST -> mHeight = Math.min(defaultHeight, mHeight)
            MeasureSpec.UNSPECIFIED -> mHeight = defaultHeight
        }
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        // Only DOWN and MOVE change the selection; UP and CANCEL leave the tip showing until
        // clearSelection.
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            if (mPoints.size == 0) {
                return super.onTouchEvent(event)
            }
            // The first column whose range [leftX, leftX + pointWidth] holds x wins, so an x on a
            // shared edge selects the left column; an x outside every column keeps the previous
            // selection.
            for (i in 0 until mPoints.size) {
                if (event.x >= mPoints[i].leftX && event.x <= mPoints[i].leftX + pointWidth) {
                    touchIndex = i
                    break
                }
            }
            // Only the tip changes, so the cached bitmap is reused.
            postInvalidate()
            // Returning true for DOWN keeps the following MOVE events coming to this view.
            return true
        }
        return result
    }

}
