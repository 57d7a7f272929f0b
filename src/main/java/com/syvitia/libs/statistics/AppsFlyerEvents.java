/*
 * Forwards named events, each with a parameter map, to the AppsFlyer SDK singleton. Also declares
 * an empty interface that serves only as a type for callback holders.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AppsFlyerEvents {

    public static void logEvent(Context context, final String eventName, final Map<String, Object> params) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, params);
    }

    public interface EventCallback {

    }
}
