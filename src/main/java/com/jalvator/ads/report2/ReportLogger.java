/*
 * Sends report messages to Android's error log under the tag "report", but only after
 * setDebugEnabled(true). While the flag is false, both log methods return without logging.
 */
package com.jalvator.ads.report2;

import android.util.Log;

public class ReportLogger {
    private static boolean debugEnabled = false;
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
    public static void logReport(String message) {
        if (!debugEnabled) {
            return;
        }
        Log.e("report", message);
    }
    public static void logReportError(String message, Throwable t) {
        if (!debugEnabled) {
            return;
        }
        Log.e("report", message, t);
    }
}
