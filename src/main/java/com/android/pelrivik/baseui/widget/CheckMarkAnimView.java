/*
 * Draws a two-phase check animation on a Canvas: the first half of progress sweeps a circle
 * clockwise from the top, the second half traces a two-stroke check path inside it. onSizeChanged
 * computes the stroke width, circle bounds and mark path once per size, and onDraw only reads
 * them. setProgress clamps the value and asks for a redraw, so an animator can drive it as the
 * "progress" property.
 */
package com.android.pelrivik.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a circle and then a check mark inside it, as far as progress says: 0 draws nothing, 0.5
 * the whole circle, 1 the circle and the whole mark. CleanResultAnimView animates progress.
 */
public class CheckMarkAnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private final Path mark = new Path();
    private final Path markPart = new Path();
    private final PathMeasure markMeasure = new PathMeasure();
    private float progress = 0f;

    public CheckMarkAnimView(Context context) {
        this(context, null);
    }

    public CheckMarkAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        // Clamping means an overshooting value such as 1.2 stops at the full mark and a negative
        // one draws nothing.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawing fills a square of the smaller side, centred in the view; the stroke is a
        // sixteenth of that side.
        float size = Math.min(w, h);
        float stroke = size / 16f;
        paint.setStrokeWidth(stroke);
        // The circle is inset by one stroke on each side so the wide stroke stays inside the
        // square. Example: w 200, h 160 gives size 160, stroke 10, left 30, top 10, and a circle
        // from 30,10 to 170,150.
        float left = (w - size) / 2f + stroke;
        float top = (h - size) / 2f + stroke;
        circle.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        // The mark goes from the left middle down to the lower centre, then up to the upper right.
        mark.reset();
        mark.moveTo(circle.left + circle.width() * 0.27f, circle.top + circle.height() * 0.52f);
        mark.lineTo(circle.left + circle.width() * 0.44f, circle.top + circle.height() * 0.68f);
        mark.lineTo(circle.left + circle.width() * 0.74f, circle.top + circle.height() * 0.36f);
        // markMeasure has to be pointed at the rebuilt path here, because onDraw cuts segments
        // from it by length; forceClosed false keeps the length to the two drawn lines.
        markMeasure.setPath(mark, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        // The arc starts at twelve o'clock; progress 0.25 gives a 180° sweep, and any progress
        // from 0.5 up gives the full 360°.
        canvas.drawArc(circle, -90f, 360f * Math.min(1f, progress * 2f), false, paint);
        if (progress > 0.5f) {
            markPart.reset();
            // The fraction of the mark is (progress - 0.5) * 2, so progress 0.75 draws its first
            // half; markPart is reset each frame so segments do not pile up.
            markMeasure.getSegment(0f, markMeasure.getLength() * (progress - 0.5f) * 2f, markPart, true);
            canvas.drawPath(markPart, paint);
        }
    }
}
