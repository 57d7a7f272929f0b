/*
 * Draws stroked circles, one for each entry in the ripples list, centred horizontally and shifted
 * vertically by half of centerOffset. Each circle grows from initialRadius toward maxRadius over
 * duration milliseconds, following the interpolator's curve. onDraw reads each ripple's age from
 * the wall clock, derives the radius and alpha from it, drops ripples older than duration, and
 * redraws every 10 ms while any ripple remains. onSizeChanged derives maxRadius from the view size
 * unless setMaxRadius was called. Ripple reads duration, initialRadius, maxRadius and interpolator
 * from its owner on every frame, so setters also change ripples already on screen.
 */
package com.android.skyunion.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pelrivik.android.base.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws expanding circles around the view's center that fade in and out.
 * <p>
 * encapsulates:
 * - customized circle design through style
 */
public class ObjectRippleView extends View {

    /**
     * Shared by every ripple. Its alpha is overwritten for each circle in onDraw, so a color from
     * setColor keeps its RGB but not its own alpha.
     */
    private Paint paint;
    private float maxRadius;

    /**
     * Once true, onSizeChanged no longer replaces maxRadius with the size-derived value.
     */
    private boolean maxRadiusSet;
    private float initialRadius = 0.0f;
    /**
     * Lifetime of each ripple in milliseconds, and also the divisor of a ripple's progress in
     * getRadius.
     */
    private long duration = 2500;
    private int speed = 1500;

    /**
     * Fraction of the smaller view side used as the circle diameter in onSizeChanged, so it must
     * be set before the size change to matter.
     */
    private float maxRadiusRate = 1.0f;

    private List<com.android.skyunion.baseui.widget.ObjectRippleView.Ripple> ripples = new ArrayList<>();

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // no-op
        }
    };

    private Interpolator interpolator = new LinearInterpolator();

    /**
     * Vertical shift of the centre. Only half of it is applied, by integer division, so an offset
     * of 25 moves the centre down 12 px.
     */
    private int centerOffset;

    public ObjectRippleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceUtils.dpToPx(2.0f));
    }

    public ObjectRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceUtils.dpToPx(2.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<com.android.skyunion.baseui.widget.ObjectRippleView.Ripple> iterator = ripples.iterator();
        while (iterator.hasNext()) {
            com.android.skyunion.baseui.widget.ObjectRippleView.Ripple ripple = iterator.next();
            // circle radius
            float radius = ripple.getRadius();
            // circle's opacity
            int alpha;
            // Ripples older than duration are removed through the iterator, which lets the list
            // shrink during the loop without a ConcurrentModificationException.
            if (System.currentTimeMillis() - ripple.startTime < duration) {
                // Alpha ramps up over the first 140 px beyond initialRadius and back down over the
                // next 140 px, peaking at 12% of 255. Example with initialRadius 0: radius 70
                // gives 70/140*255*0.12 = 15.3, cast to 15; radius 140 gives the peak of 30;
                // radius 210 gives (280-210)/140*30.6 = 15.
                if (ripple.getRadius() <= ripple.owner.initialRadius + 140) {
                    alpha = (int) ((ripple.getRadius() - ripple.owner.initialRadius) / 140f * 255 * 0.12);
                } else if (ripple.getRadius() <= (ripple.owner.initialRadius + 280)) {
                    alpha = (int) (((ripple.owner.initialRadius + 280) - ripple.getRadius()) / 140f * 255 * 0.12);
                } else {
                    // Past 280 px beyond initialRadius the circle is drawn fully transparent, but
                    // it stays in the list until its duration ends.
                    alpha = 0;
                }
                paint.setAlpha(alpha);

                int noEncroachCircle = getWidth() / 2;
                // Centre x is half the width, and centre y is half the height plus half of
                // centerOffset, both using integer division.
                canvas.drawCircle(noEncroachCircle, getHeight() / 2 + centerOffset / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        // The next frame is scheduled only while ripples remain, so the redraw loop ends by itself
        // once the list is empty.
        if (ripples.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // Example: a 400x300 view with maxRadiusRate 1.0 gives maxRadius 150, so a circle just
            // reaches the shorter edge when centerOffset is 0.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2.0f;
        }
    }

    public void setCenterOffset(int offset_y) {
        centerOffset = offset_y;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * Holds only a start time and a back reference to the view, and recomputes its radius from the
     * clock on every call.
     */
    private class Ripple {

        ObjectRippleView owner;
        private long startTime;

        float getRadius() {
            // Progress is the ripple's age divided by duration. At 1250 ms of a 2500 ms duration
            // it is 0.5, and with the linear interpolator the radius is halfway from initialRadius
            // to maxRadius.
            float percent = ((System.currentTimeMillis() - startTime) * 1.0f / owner.duration);
            // interpolate between the initial and the maximum radius
            return owner.initialRadius + (owner.maxRadius - owner.initialRadius) * owner.interpolator.getInterpolation(percent);
        }
    }
}
