/*
 * Draws a multi-day weather forecast strip in which each item gets an equal-width column with a
 * day label, a weather icon, a vertical bar from the minimum to the maximum temperature, both
 * temperature labels, an optional AQI colour strip and a wind speed row. setData turns the
 * WeatherInfo list into WeekWeatherPoint objects with all x and y positions already worked out,
 * and onSizeChanged runs it again once the width is known. onDraw paints those columns into a
 * cached bitmap only while cacheDirty is set, then draws a tooltip for the touched column on top
 * every frame. onTouchEvent and clearTouch change touchIndex, and both redraw.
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
import com.cylerix.android.keepbooster.util.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Both constructors set up the same paints. All layout numbers are in dp, apart from the 75 px
 * measure fallback and the 14 px shadow offset.
 */
class WeekWeatherView : View {

    /**
     * 绘制背景 缓存
     */
    private lateinit var cacheBitmap: Bitmap
    /**
     * Width of one column in pixels, which is the view width divided by the item count. It stays 0
     * until the view has a width.
     */
    private var itemWidth = 0F
    /**
     * When true, the first column reads "today" and its label and temperatures use the
     * weather_today colour. When false, the first column reads "tomorrow".
     */
    private var highlightFirst = false
    /**
     * Set when at least one item has a non-empty AQI label. It switches the 6dp strip under the
     * chart between per-item AQI colours and an extension of the striped bars.
     */
    private var hasAqi = false
    /**
     * Points built by setData, in the same order as weatherItems. Drawing and hit testing index
     * into this list.
     */
    private var dayItems = arrayListOf<WeekWeatherPoint>()
    /**
     * Last list passed to setData, kept so onSizeChanged can lay it out again with the new width.
     */
    private var weatherItems = listOf<WeatherInfo>()
    /**
     * Tells onDraw to rebuild cacheBitmap. setData sets it, and a successful cached draw clears
     * it.
     */
    private var cacheDirty = true
    /**
     * Y position where the chart area starts, below the day label and the weather icon, which end
     * at 56dp.
     */
    private val topOffset = 64.dp
    /**
     * Height of the temperature chart area. A 6dp AQI strip sits below it, and the 16dp wind row
     * sits at the bottom of the view.
     */
    private val chartHeight = 194.dp
    private var weekPaint = TextPaint()
    private var tempPaint = TextPaint()
    private var aqiPaint = TextPaint()
    private var barPaint = Paint()
    private var bottomPaint = Paint()
    private val aqiBgPaint = Paint()
    private var tipTitlePaint = TextPaint()
    private var tipValuePaint = TextPaint()
    private var tipSmallPaint = TextPaint()
    private var tipTextPaint = TextPaint()

    /**
     * Constructor used for XML inflation. Each paint gets its colour, size, alignment and weight
     * here, once. The tooltip paints have their text sizes reset before every fitText call in
     * onDraw.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        weekPaint.color = ContextCompat.getColor(context, R.color.t1)
        weekPaint.isAntiAlias = true
        weekPaint.textSize = 11.dp
        weekPaint.textAlign = Paint.Align.CENTER
        weekPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tempPaint.color = ContextCompat.getColor(context, R.color.t4)
        tempPaint.isAntiAlias = true
        tempPaint.textSize = 14.dp
        tempPaint.textAlign = Paint.Align.CENTER

        aqiPaint.color = ContextCompat.getColor(context, R.color.t_t7)
        aqiPaint.isAntiAlias = true
        aqiPaint.textSize = 10.dp
        aqiPaint.textAlign = Paint.Align.CENTER

        barPaint.color = ContextCompat.getColor(context, R.color.weather_background)
        bottomPaint.color = ContextCompat.getColor(context, R.color.c_ECF3FA)

        tipTitlePaint.color = ContextCompat.getColor(context, R.color.t1)
        tipTitlePaint.isAntiAlias = true
        tipTitlePaint.textSize = 16.dp
        tipTitlePaint.textAlign = Paint.Align.LEFT
        tipTitlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tipValuePaint.color = ContextCompat.getColor(context, R.color.t1)
        tipValuePaint.isAntiAlias = true
        tipValuePaint.textSize = 20.dp
        tipValuePaint.textAlign = Paint.Align.LEFT
        tipSmallPaint.color = ContextCompat.getColor(context, R.color.white)
        tipSmallPaint.isAntiAlias = true
        tipSmallPaint.textSize = 10.dp
        tipSmallPaint.textAlign = Paint.Align.CENTER
        tipTextPaint.color = ContextCompat.getColor(context, R.color.t1)
        tipTextPaint.isAntiAlias = true
        tipTextPaint.textSize = 14.dp
        tipTextPaint.textAlign = Paint.Align.LEFT
    }

    /**
     * Shrinks the paint's text size by bisection until the text fits into [width]
     * with less than 10dp to spare; returns the measured text width.
     */
    private fun fitText(text: String, paint: Paint, width: Float): Float {
        // Bisection runs between 0 and the paint's current size, which is the upper bound. The
        // paint is left at the fitted size, so the caller must reset textSize before the next
        // call, and the later drawText calls use that fitted size.
        var textWidth: Float
        var max: Float
        var fit = paint.textSize
        max = fit
        textWidth = paint.measureText(text)
        // Text that already fits returns at once, at full size, even with more than 10dp to spare.
        // For example, at a width of 100 a text measuring 130 tries half size first, measuring
        // about 65, which leaves more than 10dp, so the lower bound rises. The next try at three
        // quarters measures about 97.5 and stops.
        if (textWidth > width) {
            var min = 0f
            while (true) {
                val mid = (max - min) / 2 + min
                paint.textSize = mid
                textWidth = paint.measureText(text)

                if (textWidth > width) {
                    max = paint.textSize
                } else {
                    min = paint.textSize
                    if (width - textWidth < 10.dp) {
                        break
                    }
                }
            }
        }
        return textWidth
    }

    /**
     * Removes the tooltip from outside the view. touchIndex is never cleared on finger-up, so the
     * tooltip stays until this is called or the data shrinks below the index.
     */
    fun clearTouch() {
        touchIndex = -1
        postInvalidate()
    }

    /**
     * Builds every point's labels, colours and geometry in two passes. The first pass finds the
     * temperature range, and the second maps temperatures to y positions. An empty list returns
     * early, keeping the old points and skipping the redraw, although highlightFirst is still
     * updated.
     */
    fun setData(items: List<WeatherInfo>, first: Boolean) {
        highlightFirst = first
        if (items.isEmpty()) {
            return
        }
        val size = items.size
        weatherItems = items
        dayItems.clear()
        // A selection that points past the new list is dropped, so onDraw never reads dayItems out
        // of range.
        if (touchIndex >= size) {
            touchIndex = -1
        }
        // itemWidth comes from the current view width, so it is 0 until the view has been laid
        // out; onSizeChanged then lays the items out again. Every column x below depends on it.
        itemWidth = width / (size * 1.0f)
        // maxTemp starts at 0 and is only raised, so the scale's top is never below 0 even if
        // every maximum is negative. minTemp is seeded from the first item and then lowered.
        var maxTemp = 0
        var minTemp = 0
        var i = 0
        hasAqi = false
        var offset = 0F
        for (weatherInfo in items) {
            val num = i++
            val context = context
            // With first true, the columns read today, tomorrow, the day after, then weekdays.
            // With first false, they read tomorrow, the day after, then weekdays from index 2 on.
            val day = when (num) {
                0 -> {
                    if (first) context.getString(R.string.date_today) else context.getString(R.string.date_tomorrow)
                }
                1 -> {
                    if (first) context.getString(R.string.date_tomorrow) else context.getString(R.string.date_after_tomorrow)
                }
                2 -> {
                    if (first) context.getString(R.string.date_after_tomorrow) else context.getString(weatherInfo.showWeekDayResId)
                }
                else -> context.getString(weatherInfo.showWeekDayResId)
            }
            val weatherDescribe = weatherInfo.weather?.main ?: ""
            val minTemperature = weatherInfo.main?.tempMin ?: 0.0f
            val maxTemperature = weatherInfo.main?.tempMax ?: 0.0f
            if (maxTemperature > maxTemp) {
                maxTemp = maxTemperature.roundToInt()
            }
            if (num == 0) {
                minTemp = minTemperature.roundToInt()
            } else if (minTemperature < minTemp) {
                minTemp = minTemperature.roundToInt()
            }
            // Items without main data get the neutral c_CEDCEB colour for their AQI strip and an
            // empty label.
            val aqiLevel = weatherInfo.main?.getAqiColor(context)
                ?: ContextCompat.getColor(context, R.color.c_CEDCEB)
            val label = weatherInfo.main?.getAqi(context) ?: ""
            if (!TextUtils.isEmpty(label)) {
                hasAqi = true
            }
            val wind = weatherInfo.wind?.speed?.toInt() ?: 0
            val dir = weatherInfo.wind?.getWindDes(context) ?: ""
            val point =
                WeekWeatherPoint(day, weatherInfo.resId, weatherDescribe, minTemperature, maxTemperature, aqiLevel, wind, dir)
            // leftX stores the column's left x edge, and centerX stores its centre x.
            point.leftX = offset
            point.centerX = itemWidth / 2.0f + offset
            // The three checks run in order, and a later one overwrites an earlier one. Minima at
            // or above 0 use temp_1/temp_2, maxima at or below 0 use temp_3/temp_4, and a range
            // crossing 0 uses temp_5/temp_6. A column that is exactly 0 to 0 ends on
            // temp_3/temp_4.
            if (minTemperature >= 0) {
                point.backgroundColorRes = ContextCompat.getColor(context, R.color.temp_1)
                point.textColorRes = ContextCompat.getColor(context, R.color.temp_2)
            }
            if (maxTemperature <= 0) {
                point.backgroundColorRes = ContextCompat.getColor(context, R.color.temp_3)
                point.textColorRes = ContextCompat.getColor(context, R.color.temp_4)
            }
            if (maxTemperature > 0 && minTemperature < 0) {
                point.backgroundColorRes = ContextCompat.getColor(context, R.color.temp_5)
                point.textColorRes = ContextCompat.getColor(context, R.color.temp_6)
            }
            point.label = label
            offset += itemWidth
            dayItems.add(point)
        }
        // This is an integer range of rounded extremes. When it is 0, both ends of every bar go to
        // the middle of the block.
        val range = maxTemp - minTemp
        val topHeight = 4.dp + 25.dp + 6.dp
        val chartHeight = chartHeight.toFloat()
        val textLayoutHeight = 4.dp + 25.dp + 6.dp

        i = 0
        // This gives the vertical span used for bars, 194dp minus twice 35dp, which is 124dp. That
        // leaves 35dp above and below for the temperature labels.
        val blockHeight = (chartHeight - 2 * textLayoutHeight)
        for (point in dayItems) {
            val i2 = i + 1
            //第二遍算出y的值
            val minOffset = if (range == 0) {
                topHeight + blockHeight / 2
            } else {
                (blockHeight - (point.minTemperature - minTemp) / range * blockHeight) + topHeight
            }

            // Warmer is higher. With minTemp 10 and range 10, a value of 10 maps to 124+35 = 159dp
            // and then to 223dp after the 64dp topOffset. A value of 20 maps to 35dp, so 99dp.
            // With a range of 0, both ends land at 35+62+64 = 161dp.
            val minY = minOffset + topOffset
            // The minimum label baseline sits 16dp below the bar's bottom end.
            point.minLabelY = minY + 16.dp
            val maxOffset = if (range == 0) {
                topHeight + blockHeight / 2
            } else {
                (blockHeight - (point.maxTemperature - minTemp) / range * blockHeight) + topHeight
            }
            val maxY = maxOffset + topOffset
            // maxLabelY holds the y baseline for the max-temperature text, 12dp above the bar's top
            // end.
            point.maxLabelY = maxY - 12.dp
            // The bar is 6dp wide around the column centre and runs from the max y down to the min
            // y. When the min and max y are equal, onDraw draws a dot instead.
            point.bounds.set(
                point.centerX - 3.dp.toFloat(),
                maxY,
                point.centerX + 3.dp.toFloat(),
                minY
            )
            i = i2
        }
        // The bitmap has to be rebuilt because the positions and colours changed.
        cacheDirty = true
        postInvalidate()
    }

    /**
     * Draws the cached column content, then the tooltip, which is not cached, so touch changes
     * only repaint the overlay.
     */
    @SuppressLint
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // A new full-view bitmap is allocated each time the cache is rebuilt, and all static
        // column content is drawn into it.
        if (cacheDirty) {
            //创建画布
            //开始绘制
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap.eraseColor(Color.TRANSPARENT)
            val c = Canvas(
                cacheBitmap
            )
            // With no points, nothing reaches the screen and cacheDirty stays set, so the next
            // draw tries again.
            if (dayItems.isEmpty()) return
            var i = 0
            val aqiRect = 6.dp
            for (point in dayItems) {
                // The first column is highlighted only when highlightFirst is set.
                val index = i++
                if (highlightFirst && index == 0) {
                    weekPaint.color = ContextCompat.getColor(context, R.color.weather_today)
                } else {
                    weekPaint.color = ContextCompat.getColor(context, R.color.t1)
                }
                // The day label baseline is at 11.5dp, centred on the column.
                c.drawText(
                    point.time,
                    point.centerX,
                    19.dp / 2 + 2.dp,
                    weekPaint
                )
                // The weather icon is 32dp square, centred on the column, from 24dp to 56dp.
                val weather = resources.getDrawable(point.weatherRes, null)
                weather.setBounds(
                    point.centerX.toInt() - 16.dp.toInt(),
                    24.dp.toInt(),
                    point.centerX.toInt() + 16.dp.toInt(),
                    56.dp.toInt()
                )
                weather.draw(c)
                // Only even-index columns get a background bar, which gives alternating stripes.
                // Without AQI, the bar also covers the 6dp strip under the chart.
                if (index % 2 == 0) {
                    if (hasAqi)
                        c.drawRect(
                            point.leftX + 1.dp,
                            topOffset,
                            point.leftX + itemWidth - 1.dp,
                            topOffset + chartHeight,
                            barPaint
                        )
                    else
                        c.drawRect(
                            point.leftX + 1.dp,
                            topOffset,
                            point.leftX + itemWidth - 1.dp,
                            topOffset + chartHeight + aqiRect,
                            barPaint
                        )
                }
                val rect = point.bounds
                val p = Paint()
                p.isAntiAlias = true
                // A zero-height bar, meaning equal min and max y, becomes a 3dp dot in the
                // background colour.
                if (point.bounds.top == point.bounds.bottom) {
                    p.color = point.backgroundColorRes
                    c.drawCircle(
                        rect.centerX(),
                        rect.centerY(),
                        3.dp,
                        p
                    )
                } else {
                    //绘制气泡背景
                    val r = 3.dp
                    val radi = floatArrayOf(r, r, r, r, r, r, r, r)
                    // The gradient runs from the background colour at the bar's top to the text
                    // colour at its bottom. It is clamped outside that span.
                    p.shader = LinearGradient(
                        rect.centerX() - 10f,
                        rect.top,
                        rect.centerX() + 10f,
                        rect.bottom, point.backgroundColorRes, point.textColorRes, Shader.TileMode.CLAMP
                    )
                    val path2 = Path()
                    path2.addRoundRect(rect, radi, Path.Direction.CW)
                    c.drawPath(path2, p)
                }
                // The same today or normal colour rule as the day label applies to both
                // temperature labels.
                if (highlightFirst && index == 0) {
                    tempPaint.color = ContextCompat.getColor(context, R.color.weather_today)
                } else {
                    tempPaint.color = ContextCompat.getColor(context, R.color.t4)
                }
                // Draw top 14C
                c.drawText(
                    "${TemperatureFormatter.formatTemperature(
                        point.maxTemperature.toDouble(),
                        context
                    )}°",
                    point.centerX,
                    point.maxLabelY,
                    tempPaint
                )
                //Draw bottom 10C
                c.drawText(
                    "${TemperatureFormatter.formatTemperature(
                        point.minTemperature.toDouble(),
                        context
                    )}°",
                    point.centerX,
                    point.minLabelY,
                    tempPaint
                )

                // The radii pairs go top-left, top-right, bottom-right, bottom-left, so only the
                // strip's top corners are rounded by 2dp. Its colour comes from the point's AQI
                // value.
                if (hasAqi) {
                    val radi = floatArrayOf(
                        2.dp,
                        2.dp,
                        2.dp,
                        2.dp,
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    aqiBgPaint.color = point.aqi
                    val rectF = RectF(
                        point.leftX + 1.dp, topOffset + chartHeight,
                        point.leftX + itemWidth - 1.dp,
                        topOffset + chartHeight + 6.dp
                    )
                    val path2 = Path()
                    path2.addRoundRect(rectF, radi, Path.Direction.CW)
                    c.drawPath(path2, aqiBgPaint)
                }
                //Draw wind info
                c.drawRect(
                    point.leftX + 1.dp,
                    height - 16.dp,
                    point.leftX + itemWidth - 1.dp,
                    height.toFloat(),
                    bottomPaint
                )
                // Each column gets a 16dp band at the bottom of the view with the wind speed as an
                // integer, its baseline 6dp above the bottom edge.
                c.drawText(
                    point.wind.toString(),
                    point.centerX,
                    height - 6.dp,
                    aqiPaint
                )
            }

            // Once the cache is on screen, it is marked clean. Later frames only copy the bitmap
            // until setData marks it dirty again.
            canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            cacheDirty = false
        } else {
            canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
        }

        //选中即显示
        val p = Paint()
        // The tooltip for the touched column is drawn directly on the canvas, above the cached
        // image.
        if (touchIndex != -1) {
            p.color = ContextCompat.getColor(
                context,
                R.color.c_20_000000
            )
            // The first drawing pass with this paint is a blurred translucent shape that acts as
            // the popup's shadow.
            p.maskFilter = BlurMaskFilter(20.dp, BlurMaskFilter.Blur.NORMAL)
            val dayItem = dayItems[touchIndex]
            val leftWidth = dayItems[touchIndex].centerX
            // This is the larger gap from the column centre to either view edge. Minus 20dp of
            // padding, it is the width each tooltip text is fitted into.
            val width = max(width - leftWidth, leftWidth)
            val tipWidth = 20.dp.let {
                width - it
            }
            tipSmallPaint.textSize = 10.dp
            // Each text paint is reset to its base size first, because fitText leaves the paint
            // shrunk from the previous frame. The AQI pill adds 16dp of padding.
            val aqiSize = fitText(dayItem.label, tipSmallPaint, tipWidth)
            val aqiWidth = 16.dp + aqiSize
            tipTitlePaint.textSize = 16.dp
            val titleWidth = fitText(dayItem.time, tipTitlePaint, tipWidth)
            tipValuePaint.textSize = 20.dp
            val valueWidth = fitText(dayItem.weatherSummary, tipValuePaint, tipWidth)
            val maxWidth = max(max(aqiWidth, titleWidth), valueWidth)
            // The popup is at least 110dp wide, or the widest fitted text plus 20dp.
            val popWidth = max(20.dp + maxWidth, 110.dp)
            val bodyWidth = 100.dp
            val previewRadii = 18.dp

            val radi: FloatArray
            val left: Float
            val right: Float
            val top: Float
            val bottom: Float
            // The popup opens to the right of the column centre when the space there is wider than
            // popWidth. Otherwise it opens to the left, ending at the centre.
            val righti = this.width - dayItems[touchIndex].centerX
            if (righti > popWidth) {
                left = dayItems[touchIndex].centerX
                right = left + popWidth
                // The popup hangs below the bar's centre when more than 100dp remain below it.
                // Otherwise it sits above, ending at the bar's centre.
                val leftj = height - dayItems[touchIndex].bounds.centerY()
                if (!(leftj > bodyWidth)) {
                    // In every branch, the one square corner is the corner that touches the bar's
                    // centre point, so the popup points at the selected bar. The other three
                    // corners use an 18dp radius.
                    radi = floatArrayOf(
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        0f,
                        0f
                    )
                    bottom = dayItems[touchIndex].bounds.centerY()
                    top = bottom - bodyWidth
                } else {
                    radi = floatArrayOf(
                        0f,
                        0f,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii
                    )
                    top = dayItems[touchIndex].bounds.centerY()
                    bottom = top + bodyWidth
                }
            } else {
                left = dayItems[touchIndex].centerX - popWidth
                right = dayItems[touchIndex].centerX
                val i = height - dayItems[touchIndex].bounds.centerY()
                if (!(i > bodyWidth)) {
                    radi = floatArrayOf(
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        0f,
                        0f,
                        previewRadii,
                        previewRadii
                    )
                    bottom = dayItems[touchIndex].bounds.centerY()
                    top = bottom - bodyWidth
                } else {
                    radi = floatArrayOf(
                        previewRadii,
                        previewRadii,
                        0f,
                        0f,
                        previewRadii,
                        previewRadii,
                        previewRadii,
                        previewRadii
                    )
                    top = dayItems[touchIndex].bounds.centerY()
                    bottom = top + bodyWidth
                }
            }
            // The shadow shape is shifted 14 px down from the popup body, so the blur shows mostly
            // beneath it.
            val popRect = RectF(left, top + 14f, right, bottom + 14f)
            val popPath = Path()
            popPath.addRoundRect(popRect, radi, Path.Direction.CW)
            canvas?.drawPath(popPath, p)
            //绘制背景
            p.style = Paint.Style.FILL
            p.color = ContextCompat.getColor(context, R.color.c_FBFDFF)
            p.maskFilter = null
            // The opaque body is filled over the shadow, and then the same shape gets a 1dp
            // outline.
            val rectF = RectF(left, top, right, bottom)
            val path = Path()
            path.addRoundRect(rectF, radi, Path.Direction.CW)
            canvas?.drawPath(path, p)
            //绘制边线
            val rectF2 = RectF(left, top, right, bottom)
            val drawPath = Path()
            p.style = Paint.Style.STROKE
            p.strokeWidth = 1.dp
            p.color = ContextCompat.getColor(context, R.color.c_CEDCEB)
            drawPath.addRoundRect(rectF2, radi, Path.Direction.CW)
            canvas?.drawPath(drawPath, p)

            //绘制日期 时间 天气描述
            //绘制日期
            val point = dayItems[touchIndex]
            // The text starts 10dp in from the popup's left edge. The title baseline sits 28dp
            // below the popup's top.
            val paddingLeft = left + 10.dp
            val paddingTop = 10.dp + previewRadii + top
            canvas?.drawText(point.time, paddingLeft, paddingTop, tipTitlePaint)
            //绘制aqi
            if (!TextUtils.isEmpty(point.label)) {
                // The AQI pill sits 40dp below the popup's top, is 18dp high and is 16dp wider
                // than the label. Its 18dp radii round both ends fully. The label is centred, with
                // its baseline 3dp below the pill's centre.
                val dateWidth = tipTitlePaint.measureText(point.time)
                val aqiWidth2 = tipSmallPaint.measureText(point.label)
                val drawRadius = 3.dp
                val aqiRadii2 = floatArrayOf(
                    previewRadii,
                    previewRadii,
                    previewRadii,
                    previewRadii,
                    previewRadii,
                    previewRadii,
                    previewRadii,
                    previewRadii
                )
                val rectFaqi = RectF(
                    paddingLeft, 40.dp + top, paddingLeft + aqiWidth2 + 16.dp, 40.dp.plus(top)
                        .plus(18.dp)
                )
                val pathaqi = Path()
                pathaqi.addRoundRect(rectFaqi, aqiRadii2, Path.Direction.CW)
                val paint3 = Paint()
                paint3.style = Paint.Style.FILL_AND_STROKE
                paint3.isAntiAlias = true
                paint3.color = point.aqi
                canvas?.drawPath(pathaqi, paint3)
                canvas?.drawText(
                    point.label, rectFaqi.centerX(), drawRadius + rectFaqi.centerY(),
                    tipSmallPaint
                )
            }
            // The weather summary baseline is 58dp below the title baseline, which is 86dp below
            // the popup's top, under the AQI pill.
            canvas?.drawText(point.weatherSummary, paddingLeft, 58.dp.plus(paddingTop), tipValuePaint)
        }
    }

    /**
     * A new size changes itemWidth and every derived position, so the stored data is laid out
     * again and the cache is marked dirty.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setData(weatherItems, highlightFirst)
    }

    /**
     * Exact sizes are used as given. Otherwise the view asks for at most 75 px in each direction,
     * a fixed pixel value that is not scaled by dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        /**
         * 获取宽的尺寸
         */
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        //声明存储最终宽高的变量
        val width: Int
        val height: Int
        width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(75, widthSize)
            MeasureSpec.UNSPECIFIED -> 75
            else -> 75
        }
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(75, heightSize)
            MeasureSpec.UNSPECIFIED -> 75
            else -> 75
        }
        setMeasuredDimension(width, height)
    }

    /**
     * This is the index into dayItems of the column whose tooltip is shown, or -1 when none is
     * shown.
     */
    private var touchIndex = -1
    /**
     * ACTION_DOWN and ACTION_MOVE are consumed to select the column under the finger. Other
     * actions return the base View result and leave the selection as it is.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        //左右滑动事件
        return if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            if (dayItems.size == 0) return super.onTouchEvent(event)
            // A shared edge is given to the column with the lower index, because the loop breaks
            // at the first match. An x outside every column keeps the previous selection.
            for (i in 0 until dayItems.size)
                // Each column spans [leftX, leftX + itemWidth]. A shared edge matches the lower
                // index first because of the break.
                if (event.x >= dayItems[i].leftX && event.x <= dayItems[i].leftX + itemWidth) {
                    touchIndex = i
                    break
                }
            // Only the tooltip changes here. cacheDirty is not set, so the redraw copies the
            // cached bitmap and draws the new overlay.
            postInvalidate()
            true
        } else {
            result
        }

    }

    /**
     * This constructor takes a default style attribute and gives the paints the same values as the
     * two-argument constructor, so both creation paths draw the same way.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        weekPaint.color = ContextCompat.getColor(context, R.color.t1)
        weekPaint.isAntiAlias = true
        weekPaint.textSize = 11.dp
        weekPaint.textAlign = Paint.Align.CENTER
        weekPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tempPaint.color = ContextCompat.getColor(context, R.color.t4)
        tempPaint.isAntiAlias = true
        tempPaint.textSize = 14.dp
        tempPaint.textAlign = Paint.Align.CENTER

        aqiPaint.color = ContextCompat.getColor(context, R.color.t_t7)
        aqiPaint.isAntiAlias = true
        aqiPaint.textSize = 10.dp
        aqiPaint.textAlign = Paint.Align.CENTER

        barPaint.color = ContextCompat.getColor(context, R.color.weather_background)
        bottomPaint.color = ContextCompat.getColor(context, R.color.c_ECF3FA)

        tipTitlePaint.color = ContextCompat.getColor(context, R.color.t1)
        tipTitlePaint.isAntiAlias = true
        tipTitlePaint.textSize = 16.dp
        tipTitlePaint.textAlign = Paint.Align.LEFT
        tipTitlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tipValuePaint.color = ContextCompat.getColor(context, R.color.t1)
        tipValuePaint.isAntiAlias = true
        tipValuePaint.textSize = 20.dp
        tipValuePaint.textAlign = Paint.Align.LEFT
        tipSmallPaint.color = ContextCompat.getColor(context, R.color.white)
        tipSmallPaint.isAntiAlias = true
        tipSmallPaint.textSize = 10.dp
        tipSmallPaint.textAlign = Paint.Align.CENTER
        tipTextPaint.color = ContextCompat.getColor(context, R.color.t1)
        tipTextPaint.isAntiAlias = true
        tipTextPaint.textSize = 14.dp
        tipTextPaint.textAlign = Paint.Align.LEFT
    }
}
