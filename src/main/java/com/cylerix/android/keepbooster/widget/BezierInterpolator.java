/*
 * Maps animation progress to an eased value along a cubic Bezier curve from (0,0) to (1,1) shaped
 * by two control points. getInterpolation samples the curve's x at fixed steps of t until it
 * reaches the input, then returns y at that t. The step index where the last search stopped is
 * kept between calls, so the search expects inputs that rise over one run.
 */
package com.cylerix.android.keepbooster.widget;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {
    private final PointF controlPoint1;
    private final PointF controlPoint2;

    /**
     * Sample index where the previous search stopped; the next search resumes from here.
     */
    private int searchIndex = 0;

    public BezierInterpolator(float cp0x, float cp0y, float cp1x, float cp1y) {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.controlPoint1.x = cp0x;
        this.controlPoint1.y = cp0y;
        this.controlPoint2.x = cp1x;
        this.controlPoint2.y = cp1y;
    }

    /**
     * Standard cubic Bezier in one coordinate, with p0 and p1 as the end values; t = 0 gives p0
     * and t = 1 gives p1.
     */
    public static double cubicBezier(double t, double p0, double cp1, double cp2, double p1) {
        double tSq = t * t;
        double tCu = t * tSq;
        // Holds 1 - t, cubed or squared in the terms below.
        double mtSq = (1 - t);
        return mtSq * mtSq * mtSq * p0 + 3 * mtSq * mtSq * t * cp1 + 3 * mtSq * tSq * cp2 + tCu * p1;
    }

    @Override
    public float getInterpolation(float input) {
        // Step through 4096 samples of the curve, starting at the last hit,
        // until the sampled x reaches the input; the result is that sample's y.
        float t = input;
        for (int i = searchIndex; i < 4096; i++){
            t = i * 1f/4096;
            double x = cubicBezier(t, 0, controlPoint1.x, controlPoint2.x, 1.0);
            if( x >= input){
                searchIndex = i;
                break;
            }
        }
        double y = cubicBezier(t, 0, controlPoint1.y, controlPoint2.y, 1.0);
        // Near the end of the curve, snap to exactly 1 and rewind the search so the next run
        // starts from sample 0.
        if (y > 0.999){
            y = 1;
            searchIndex = 0;
        }

        return (float) y;
    }
}
