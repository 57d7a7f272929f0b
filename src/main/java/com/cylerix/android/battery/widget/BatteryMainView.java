package com.cylerix.android.battery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The battery ring of the charge popups: a grey track and an arc of the battery percent in the
 * progress colour. drawToCanvas draws it into a canvas of any size (the popups render it to a
 * bitmap for their notification).
 */
public class BatteryMainView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;

    public BatteryMainView(Context context) {
        this(context, null);
    }

    public BatteryMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#E6E9EE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#08D094"));
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** The battery percent, 0 to 100. */
    public void setPercentValue(int value) {
        // Clamped so the sweep stays within 0 to 360 degrees.
        percent = Math.max(0, Math.min(100, value));
        invalidate();
    }

    /**
     * Sizes the ring from the canvas, not from this view, so the view needs no layout.
     */
    public void drawToCanvas(Canvas canvas) {
        drawRing(canvas, canvas.getWidth(), canvas.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas, getWidth(), getHeight());
    }

    private void drawRing(Canvas canvas, int width, int height) {
        // The ring sits in the top-left square of the smaller side, e.g. in 200 x 100 it fills the
        // left 100 x 100.
        float size = Math.min(width, height);
        float stroke = size / 12f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // Inset by half the stroke so the stroke stays inside; size 120 gives stroke 10 and bounds
        // 5 to 115.
        RectF bounds = new RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        // Starts at twelve o'clock and sweeps clockwise; 50 percent sweeps 180 degrees.
        canvas.drawArc(bounds, -90f, percent * 3.6f, false, progressPaint);
    }
}
