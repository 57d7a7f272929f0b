package com.pelrivik.android.base.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Checks on contexts before they are used for UI.
 */
public class ContextUtils {

    /**
     * False for null, and for an activity that is finishing or destroyed.
     */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing activity is refused even before it is actually destroyed.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-activity contexts, such as the application, always pass.
        return true;
    }
}
