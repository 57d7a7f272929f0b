// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay, JitPack only, not served): only the
// members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the chart the data is drawn in. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    /** Sizes the drawing area to the chart's width and height in pixels. */
    public void setChartDimens(float width, float height) {
        // Ignores offsets, which MPAndroidChart keeps.
        contentRect.set(0f, 0f, width, height);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
