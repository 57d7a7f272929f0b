/*
 * Draws a circular progress indicator: a filled background disc in bgColor, then a wedge or a
 * round-capped ring arc in loadColor that covers progress/maxProgress of a full turn, starting at
 * 12 o'clock. The three-argument constructor reads the styled attributes that set the colors,
 * stroke width, starting progress and mode. setProgress stores a new value and schedules a redraw.
 * All geometry is taken from the width alone, so the drawing assumes a square view.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylerix.android.keepbooster.R;

public class AnnulusCustomizeView extends View {
    private int bgColor;
    private int strokeWidth;
    private int progress = 0;
    private int maxProgress = 100;
    private int loadColor;
    private Paint paint;
    /**
     * Chooses the arc style in onDraw; a value that matches neither mode constant leaves only the
     * background disc drawn.
     */
    private int drawMode;
    private static final int MODE_FILL = 0;
    private static final int MODE_STROKE = 1;

    public AnnulusCustomizeView(Context context) {
        this(context, null);
    }

    /**
     * Synchronized on the view, like setProgress, so a reader on another thread sees the latest
     * stored value.
     */
    public synchronized int getmProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is derived from the width and used for both x and y. The radius sits half a
        // stroke inside the edge so a stroked arc stays in bounds, e.g. width 200 and stroke 20
        // give center 100 and radius 90.
        int centerX = getWidth() / 2;
        int radius = centerX - strokeWidth / 2;

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(bgColor);
        // The background disc is another half stroke smaller (80 in the example above), so it sits
        // inside the ring's inner edge.
        canvas.drawCircle(centerX, centerX, radius - strokeWidth / 2, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(loadColor);
        paint.setStrokeWidth(strokeWidth);
        switch (drawMode) {
            case MODE_FILL:
                paint.setStyle(Paint.Style.FILL);
                // The wedge's bounds reach radius plus half a stroke, which is the full width. The
                // sweep uses integer math, so progress 25 of 100 gives 25*360/100 = 90 degrees
                // clockwise from -90, and progress 1 of 7 truncates to 51.
                canvas.drawArc(new RectF(centerX - radius - strokeWidth / 2, centerX - radius - strokeWidth / 2, centerX + radius + strokeWidth / 2, centerX + radius + strokeWidth / 2), -90, progress * 360 / maxProgress, true, paint);
                break;
            case MODE_STROKE:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // The stroke is centred on this oval, so its outer edge reaches the view edge and
                // its inner edge meets the background disc.
                RectF oval = new RectF(centerX - radius, centerX - radius, centerX + radius, centerX + radius);
                canvas.drawArc(oval, -90, progress * 360 / maxProgress, false, paint);
                break;
        }
    }

    public void setLoadColor(int loadColor) {
        this.loadColor = loadColor;
    }

    /**
     * postInvalidate can be called from any thread; the new value appears on the next frame.
     */
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public AnnulusCustomizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AnnulusCustomizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getIndexCount covers only the attributes actually set, so fields whose attributes are
        // absent keep their Java initial values: strokeWidth 0, both colors 0, progress 0 and
        // drawMode 0 (MODE_FILL).
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AnnulusCustomizeView, defStyleAttr, 0);

        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {

            int attr = a.getIndex(i);

            switch (attr) {
                case R.styleable.AnnulusCustomizeView_bgColor:
                    bgColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.AnnulusCustomizeView_strokeWidth:
                    strokeWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.AnnulusCustomizeView_loadColor:
                    loadColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.AnnulusCustomizeView_progress:
                    progress = a.getInt(attr, 10);
                    break;
                case R.styleable.AnnulusCustomizeView_mode:
                    drawMode = a.getInt(attr, MODE_STROKE);
                    break;
                case R.styleable.AnnulusCustomizeView_textSize:
                    a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.AnnulusCustomizeView_textColor:
                    a.getColor(attr, Color.BLACK);
                    break;
            }
        }
        // Returns the TypedArray to the shared pool, so it must not be read after this line.
        a.recycle();
        paint = new Paint();
        new Rect();
    }

}
