/*
 * Draws a ring progress indicator: an optional full-circle track in trackColor under a
 * round-capped arc whose color sweeps from startColor to endColor. The view measures itself
 * square, defaulting to 100dp, and onMeasure insets the arc bounds by half the stroke.
 * setProgressNum turns a fraction into the arc's sweep, which starts at 6 o'clock and runs
 * clockwise, and schedules a redraw.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.cylerix.android.keepbooster.R;

public class AppSpecialDeleteProgressView extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock, so 90 puts the start at the bottom.
     */
    private float startAngle = 90;
    private float sweepAngle = 0;
    /**
     * Field initializers run after the View constructor, so getContext is already available to
     * dpToPx here.
     */
    private int sizePx = dpToPx(100);
    private Paint progressPaint;
    private Paint trackPaint;
    private RectF arcRect;
    private float strokeWidth = dpToPx(8);
    private int startColor;
    private int endColor;
    private int trackColor;


    public AppSpecialDeleteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
        startColor = typedArray.getColor(R.styleable.ProgressBar_progressStartColor, 0xffffff00);
        endColor = typedArray.getColor(R.styleable.ProgressBar_progressEndColor, 0xff000000);
        trackColor = typedArray.getColor(R.styleable.ProgressBar_progressTrackColor, 0x00000000);
        // The fallback 8 here is in pixels, unlike the 8dp field default, and this value always
        // replaces that default.
        strokeWidth = typedArray.getDimension(R.styleable.ProgressBar_progressStrokeWidth, 8F);

        //圆弧外界框
        arcRect = new RectF();
        //画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps the default at the limit, and UNSPECIFIED keeps
     * the default; e.g. a default of 300 under AT_MOST 200 gives 200.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) { //match_parent , accurate
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) { //wrap_content
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With null positions the three colors sit at 0, 0.5 and 1 of the turn, so startColor
        // holds for half the circle and then blends into endColor. Rotating by 86 degrees moves
        // the gradient's seam from 3 o'clock to near the 90-degree start of the arc.
        SweepGradient gradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, new int[]{startColor, startColor, endColor}, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(86F, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
        // A zero (fully transparent) track color skips the track. The track is drawn before the
        // progress arc so the progress arc lies on top.
        if(trackColor != 0) {
            SweepGradient trackGradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, new int[]{trackColor, trackColor}, null);
            Matrix trackMatrix = new Matrix();
            trackMatrix.setRotate(86F, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
            trackGradient.setLocalMatrix(trackMatrix);
            trackPaint.setShader(trackGradient);

            canvas.drawArc(arcRect, startAngle, 360f, false, trackPaint);
        }

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller of the two measured sizes is used for both sides, which keeps the ring
        // circular.
        int measuredSize = Math.min(measureSize(sizePx, heightMeasureSpec), measureSize(sizePx, widthMeasureSpec));
        setMeasuredDimension(measuredSize, measuredSize);
        // The stroke is centred on the rect's edge, so the rect is inset by half the stroke; e.g.
        // size 200 and stroke 8 give a rect from 4 to 196.
        arcRect.set(strokeWidth / 2, strokeWidth / 2, measuredSize - strokeWidth / 2, measuredSize - strokeWidth / 2);
    }

    // dp转px
    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds half away from zero; e.g. 3dp at density
        // 2.75 is 8.25, plus 0.5 truncates to 8.
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * num is a fraction of a full turn, so 0.25 gives 90 degrees; the value is not clamped.
     */
    public void setProgressNum(double num) {
        sweepAngle = (float) (360 * num);
        postInvalidate();
    }
}
