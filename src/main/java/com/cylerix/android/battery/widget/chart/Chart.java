/*
 * Abstract base view for the charts. Every constructor ends in the three-argument one, which calls
 * the overridable initLayer hook, and measuring falls back to a 300-pixel square when the parent
 * leaves the size open.
 */
package com.cylerix.android.battery.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class Chart extends View {
    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initLayer runs inside the View constructor, before any subclass field initializers run, so
     * overrides must not rely on subclass fields that have initializers.
     */
    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayer(context, attrs);
    }

    protected void initLayer(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize uses the exact size, caps 300 at an AT_MOST limit, or uses 300 when the spec
        // is UNSPECIFIED.
        setMeasuredDimension(resolveSize(300, widthMeasureSpec), resolveSize(300, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
