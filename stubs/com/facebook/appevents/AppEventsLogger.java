// Stand-in for facebook-core's app events (an analytics service, not rebuilt): only the members this
// app calls. Events are only written to the log; nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d("AppEventsLogger", "logEvent " + eventName);
    }
}
