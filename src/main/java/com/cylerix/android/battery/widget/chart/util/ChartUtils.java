/*
 * Static helpers for the charts: picking the y-axis ceiling from the device battery capacity and
 * measuring text height with a reused FontMetrics.
 */
package com.cylerix.android.battery.widget.chart.util;

import android.graphics.Paint;

import com.cylerix.android.battery.drawing.BatteryModeHelper;
import com.pelrivik.android.base.BaseApp;

public class ChartUtils {
    private static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public static final int ZERO = 0;

    /**
     * Rounds the capacity up to the next thousand within 3000–10000, e.g. 4200 gives 5000, 2500
     * gives 3000, and anything above 9000 gives 10000.
     */
    public static float getMaxScale(){
        double batteryCapacity = BatteryModeHelper.getBatteryCapacity(BaseApp.getInstance().getApplication());
        if (batteryCapacity <= 3000){

            return 3000;
        } else if (batteryCapacity > 3000 && batteryCapacity <= 4000){
            return 4000;
        } else if (batteryCapacity > 4000 && batteryCapacity <= 5000){
            return 5000;
        } else if (batteryCapacity <= 6000){
            return 6000;
        } else if (batteryCapacity <= 7000){
            return 7000;
        } else if (batteryCapacity <= 8000){
            return 8000;
        } else if (batteryCapacity <= 9000){
            return 9000;
        }
        return 10000;
    }
    /**
     * Fills the shared static fontMetrics, so each call overwrites the previous one; the height is
     * |ascent| + |descent|, truncated to an int.
     */
    public static int getTextHeight(Paint textPaint) {
        textPaint.getFontMetrics(fontMetrics);
        float top = (float) Math.abs(fontMetrics.ascent);
        float buttom = (float) Math.abs(fontMetrics.descent);
        return (int) (top + buttom);
    }
}
