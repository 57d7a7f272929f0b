// Stand-in for the AppsFlyer SDK (an attribution/analytics service, not rebuilt): only the members
// this app calls. Events are only written to the log; with no server there is no attribution, so
// the conversion listener is never called.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String customerUserId;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void setDebugLog(boolean debugLog) {
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyer", "logEvent " + eventName + " " + eventValues + " user " + customerUserId);
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
