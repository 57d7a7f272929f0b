// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

import standin.AdPlaceholder;

public final class InMobiSdk {
    public enum LogLevel {
        NONE,
        DEBUG
    }

    private static LogLevel logLevel = LogLevel.NONE;

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    /** Nothing to start: the stand-in serves its placeholder without a network. */
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        AdPlaceholder.track(context);
        // This always reports success with null; the real SDK passes an Error when start-up fails.
        AdPlaceholder.post(() -> listener.onInitializationComplete(null));
    }
}
