/*
 * Draws a three-dot icon. When the stored unread-reply count is above zero, it also draws a red
 * badge with that count in the top-right corner. The count is read from PreferenceHelper at
 * construction and in refreshBadge. setCountNull writes 0 back to the preference before clearing
 * the count. Each change calls invalidate so onDraw repaints, and the view measures itself 40 dp
 * square unless the parent's spec says otherwise.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * The title bar's "more" button that leads to feedback: three dots, with a red badge holding the
 * number of unread feedback replies ("feedback_notification_badge", counted by push messages).
 */
class FeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val badgeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // 9 dp converted to pixels by display density, so 27 px at density 3.
        textSize = 9 * density
        textAlign = Paint.Align.CENTER
    }
    private var count = 0

    init {
        isClickable = true
        refreshBadge()
    }

    fun setWhiteIcon() {
        iconPaint.color = Color.WHITE
        invalidate()
    }

    /**
     * Reads the unread count again.
     */
    fun refreshBadge() {
        count = PreferenceHelper.getInstance().getIntOrDefault("feedback_notification_badge", 0)
        invalidate()
    }

    /**
     * The replies were seen: the count goes back to none.
     */
    fun setCountNull() {
        PreferenceHelper.getInstance().putInt("feedback_notification_badge", 0)
        count = 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps the 40 dp size when the parent's limit allows it and takes an exact
        // size from the parent. For example, at density 3 the wanted size is 120 px.
        val size = (40 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val dot = 2 * density
        val gap = 6 * density
        // i runs -1, 0, 1, placing the dots 6 dp apart around cx. At density 2 the dots have a 4
        // px radius at cx-12, cx and cx+12.
        for (i in -1..1) {
            canvas.drawCircle(cx + i * gap, cy, dot, iconPaint)
        }
        if (count > 0) {
            val r = 7 * density
            // The badge centre sits one radius in from the right and top padding edges, so the
            // circle touches the padded corner.
            val bx = width - r - paddingRight
            val by = r + paddingTop
            canvas.drawCircle(bx, by, r, badgePaint)
            // Counts above 99 show as "99+" so the text fits the badge.
            val text = if (count > 99) "99+" else count.toString()
            // ascent is negative, so subtracting half of ascent+descent lowers the baseline until
            // the glyphs are vertically centred on by.
            canvas.drawText(text, bx, by - (badgeTextPaint.ascent() + badgeTextPaint.descent()) / 2, badgeTextPaint)
        }
    }
}
