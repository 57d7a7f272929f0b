package com.jalvator.ads.admanager.log;

import android.util.Log;

/**
 * Log output of the ad mediation. Nothing is printed until AdPlatformManager.init sets a level from
 * the app's log switch; a message goes out only when its level is at or above the set one.
 */
public class AdLog {
    private static final String DEFAULT_TAG = "AdLog";

    /**
     * From most to least output; none prints nothing.
     */
    public enum LOG_LEVEL {
        verbose, debug, info, error, none
    }

    /**
     * volatile so a level set on one thread is seen by loggers on others.
     */
    private static volatile LOG_LEVEL level = LOG_LEVEL.none;

    public static void setLoggingLevel(LOG_LEVEL logLevel) {
        // Null turns logging off.
        level = logLevel == null ? LOG_LEVEL.none : logLevel;
    }

    /**
     * Lets callers skip building a costly debug message.
     */
    public static boolean isShowDLog() {
        return allowed(LOG_LEVEL.debug);
    }

    private static boolean allowed(LOG_LEVEL messageLevel) {
        // Example: at level info, info and error messages print while verbose and debug are
        // dropped.
        return level != LOG_LEVEL.none && messageLevel.ordinal() >= level.ordinal();
    }

    private static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    public static void v(String tag, String msg) {
        if (allowed(LOG_LEVEL.verbose)) {
            // String.valueOf prints a null message as "null" instead of passing null to Log.
            Log.v(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (allowed(LOG_LEVEL.debug)) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (allowed(LOG_LEVEL.info)) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (allowed(LOG_LEVEL.error)) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }
}
