/*
 * Returns the navigation bar height in pixels for an activity's display, or 0 when no bar is
 * detected.
 */
package com.pelrivik.android.base.utils.screen;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class NavBarHelper {
    public NavBarHelper() {
    }

    public static int getNavigationBarHeight(Activity activity) {
        boolean hasNavigationBar = false;

        try {
            WindowManager wm = activity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point basePoint = new Point();
            Point realPoint = new Point();
            display.getSize(basePoint);
            display.getRealSize(realPoint);

            // Only heights are compared, so a bar at the side in landscape changes width, not
            // height, and yields 0.
            if (realPoint.y != basePoint.y) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the display cannot be measured, a bar is assumed and the system dimension is
            // returned.
            hasNavigationBar = true;
        }

        if (!hasNavigationBar) {
            return 0;
        } else {
            int height = 0;
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // The returned size is the platform dimension, not the measured difference between the
            // two heights.
            height = resources.getDimensionPixelSize(resourceId);
            return height;
        }
    }
}
