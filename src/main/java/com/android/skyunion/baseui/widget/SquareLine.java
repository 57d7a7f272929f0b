/*
 * Draws two horizontal segments across the vertical middle of the view, each four ninths of the
 * width long, sliding left to right in a loop driven by a 0-to-1 ValueAnimator. The first onDraw
 * starts the loop. startLoop then reposts itself every duration milliseconds to restart the
 * animator, until stopAnimation sets stopped. While the animator runs, onDraw copies its value
 * into progress and invalidates again, so frames follow one another. The second segment is the
 * first one shifted a full width to the left, so it enters from the left edge as the first leaves
 * on the right.
 */
package com.android.skyunion.baseui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.android.skyunion.baseui.R;

public class SquareLine extends View {
    private Paint paint;
    /**
     * Refers to the same object as valueAnimator once created. startLoop restarts it, while
     * stopAnimation cancels it through valueAnimator.
     */
    private ValueAnimator animator;
    private Context context;
    private ValueAnimator valueAnimator;
    private int duration = 1500;
    /**
     * Ensures onDraw starts the loop only on its first call.
     */
    private boolean started = false;
    private boolean stopped = false;
    /**
     * Keeps the last animated value, so once the animator stops the lines stay where the last
     * frame put them.
     */
    float progress = 0;

    public SquareLine(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public SquareLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.c3));
        paint.setStrokeWidth(10);
    }

    /**
     * The first call creates and starts the animator, and later calls restart it. Each call posts
     * itself again after one animator duration, so the sweep keeps repeating until stopAnimation.
     */
    private void startLoop() {
        if (animator == null) {
            animator = getValueAnimator();
        } else {
            animator.start();
        }
        invalidate();
        // Posted with the animator's duration so each restart lines up with the end of a sweep.
        // The stopped check ends the chain after stopAnimation.
        postDelayed(() -> {
            if (stopped) {
                return;
            }
            startLoop();
            invalidate();
        }, animator.getDuration());
    }

    private float scaleWidth(float progress) {
        // Maps progress 0..1 onto 0..width pixels. For a 900 px wide view, progress 0.5 gives x =
        // 450.
        return getMeasuredWidth() * (progress) / 1.0f;
    }

    private ValueAnimator getValueAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        invalidate();

        return valueAnimator;
    }

    public void stopAnimation(){
        stopped = true;
        if(valueAnimator!=null){
            try {
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            startLoop();
            started = true;
        }

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Example: width 900 gives squareWidth 100, so each segment is 400 px. At progress 0.75
        // the first segment runs from 675 to 1075, clipped at 900, and the second from -225 to
        // 175.
        int squareWidth = width / 9;

        // animator is non-null here because startLoop ran just above on the first draw.
        if (animator.isRunning()) {
            progress = (float) animator.getAnimatedValue();
        }
        canvas.drawLines(new float[]{scaleWidth(progress), height / 2, scaleWidth(progress) + 4 * squareWidth, height / 2},
                paint);
        canvas.drawLines(new float[]{scaleWidth(progress) - width, height / 2, scaleWidth(progress) + 4 * squareWidth - width, height / 2},
                paint);

        if (animator.isRunning()) {
            invalidate();
        }
    }

    /**
     * Replaces the paint with a fresh one, so only the color and the 10 px stroke width carry over
     * from initPaint.
     */
    public void setSquareColor(int color) {
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(10);
    }
}
