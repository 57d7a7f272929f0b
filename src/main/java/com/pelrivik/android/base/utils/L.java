package com.pelrivik.android.base.utils;

import android.util.Log;

/**
 * Logging helpers over android.util.Log.
 */
public class L {
    private static final String TAG = "L";

    private static boolean initialized;

    /**
     * Once called, exceptions turned into text by getExceptionLog are also written to the log.
     */
    public static void init() {
        initialized = true;
    }

    /**
     * The throwable's full stack trace as text, empty for null.
     */
    public static String getExceptionLog(Throwable throwable) {
        // Empty for null, and also for throwables whose cause chain holds an UnknownHostException.
        String trace = Log.getStackTraceString(throwable);
        // A null throwable is never logged.
        if (initialized && throwable != null) {
            Log.w(TAG, trace);
        }
        return trace;
    }
}
