/*
 * Reads the status bar height, caching the first non-zero value taken from the window insets, and
 * pads views down by the system status_bar_height dimension.
 */
package com.pelrivik.android.base;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsCompat.Type;

public class StatusBarUtils {
    /**
     * 缓存StatusBar的高度
     */
    private static int cachedStatusBarHeight = 0;

    public static int getStatusBarHeight(Activity activity) {
        if (activity != null) {
            // Once a positive height is cached, it is returned for every activity without reading
            // the insets again.
            if (cachedStatusBarHeight > 0) {
                return cachedStatusBarHeight;
            }
            try {
                if (cachedStatusBarHeight == 0) {
                    WindowInsetsCompat decorViewInsets =
                            ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
                    // Root insets are null until the decor view is attached, so an early call
                    // returns 0 and leaves the cache at 0 for the next try.
                    if (decorViewInsets != null) {
                        cachedStatusBarHeight = decorViewInsets.getInsets(
                                Type.statusBars()).top;
                    }
                } else {
                    int resourceId = activity.getResources().getIdentifier(
                            "status_bar_height",
                            "dimen",
                            "android");
                    return activity.getResources()
                            .getDimensionPixelSize(resourceId);
                }
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
            return cachedStatusBarHeight;
        }
        // A null activity gets whatever is cached, which is 0 before any successful read.
        return cachedStatusBarHeight;
    }

    /**
     * Pads the view's top by the status bar height, so content laid out under a transparent
     * status bar starts below it.
     */
    public static void fitStatusBar(View view) {
        if (view == null) {
            return;
        }
        Resources res = view.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        // The height is added to the existing top padding, so each call moves the content further
        // down. With top padding 8 and a height of 63, one call gives 71 and a second call gives
        // 134. A missing dimension adds 0.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
