/*
 * Static entry points that send app events to several sinks: the agent from IggAgent,
 * EventReporter, Firebase Analytics and AppsFlyer. logEvent2, logSubBehavior and logKeyValues
 * first send whitelisted names to AppsFlyer. They then consult EventFilterManager's block lists
 * before passing the event to EventReporter and Firebase. logKeyValues flattens its pairs into one
 * string and goes through logSubBehavior. The Firebase methods fall back to the application from
 * BaseApp and print and swallow any failure. The many public names further down forward to these
 * core methods and add no behaviour.
 */
package com.android.skyunion.statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.pelrivik.statistics.events.InteractLaunchEvent;
import com.android.pelrivik.statistics.events.LaunchEvent;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitia.libs.statistics.IggAgent;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.common.UserManager;
import com.pelrivik.android.base.utils.ChannelUtils;
import com.pelrivik.android.base.BaseApp;

import app.device.info.IdUtils;
import app.device.info.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计打点引擎
 */
public class EventStatistics {

    /**
     * 打点事件强制落地
     */
    public static void flush() {
        try {
            // The flush is done by restarting the agent, and any throwable is printed and ignored.
            IggAgent.getInstance().restart();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印Firebase统计事件
     */
    @SuppressLint("MissingPermission")
    public static void logFirebaseEvent(@Nullable Context context, @NonNull String name) {
        try {
            if (context == null) {
                // A null context falls back to the application from BaseApp, and if that is also
                // null nothing is logged.
                context = BaseApp.getInstance().getApplication();
            }
            if (context == null) {
                return;
            }
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            // With a null parameter Bundle, only the event name is logged.
            analytics.logEvent(name, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印Firebase统计事件
     */
    @SuppressLint("MissingPermission")
    public static void logFirebaseEventWithBundle(@NonNull String name, @NonNull Bundle bundle) {
        try {
            // Uses only the application context, so no caller context is needed, and a missing
            // application skips the event.
            if (BaseApp.getInstance().getApplication() == null) {
                return;
            }
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(BaseApp.getInstance().getApplication());
            analytics.logEvent(name, bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 行为事件埋点
     */
    public static void logEvent2(String eventName) {
        // The AppsFlyer step comes first and runs even for empty or blocked names, because it
        // applies its own whitelist check.
        logAppsFlyerEvent(eventName);
        boolean isBlocked = false;
        try {
            if (AdDataUtil.isEmpty(eventName)) {
                return;
            }
            // If the block check throws, isBlocked stays false and the event is still reported.
            isBlocked = EventFilterManager.getInstance().isUpEventBlocked(eventName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!isBlocked) {
            // Only a non-empty name that is not on the up-event block list reaches EventReporter
            // and then Firebase.
            EventReporter.reportEventName(eventName);
            try {
                logFirebaseEvent(null, eventName);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传子ID给服务器
     */
    public static void logSubBehavior(String eventName, String subEventName) {
        logAppsFlyerEvent(eventName);
        // Both names must be non-empty and the pair must not be blocked; otherwise only the
        // AppsFlyer step has run.
        if (AdDataUtil.isEmpty(eventName) || AdDataUtil.isEmpty(subEventName) || EventFilterManager.getInstance().isEventBlocked(eventName, subEventName)) {
            return;
        }
        String subBehaviorKey = "sub_behavior_id";
        // Reached with both names non-empty. The sub id goes to EventReporter under
        // sub_behavior_id and to Firebase in a Bundle under the same key.
        if (!AdDataUtil.isEmpty(eventName) && !AdDataUtil.isEmpty(subBehaviorKey) && !AdDataUtil.isEmpty(subEventName)) {
            EventReporter.reportEventParam(eventName, subBehaviorKey, subEventName);
            Bundle bundle = new Bundle();
            bundle.putString(subBehaviorKey, subEventName);
            logFirebaseEventWithBundle(eventName, bundle);
        }
    }

    /**
     * Joins [keys-values] into "k1=v1;k2=v2;" and logs it as a sub behavior.
     * An empty key is skipped together with its value.
     *
     * @param kvs
     */
    public static void logKeyValues(String eventKey, Object... kvs) {
        StringBuilder sb = new StringBuilder();
        String kvString;
        // An odd count is rejected: the exception built here is caught at once and printed,
        // kvString becomes null, and that null is passed on to logSubBehavior.
        if (kvs.length % 2 == 1) {
            try {
                throw new NullPointerException("kvsToString() 子ID数组不能为奇数 length:" + kvs.length + " - kvs:" + kvs);
            } catch (Exception e) {
                e.printStackTrace();
                kvString = null;
            }
        } else {
            final int pairSize = 2;

            boolean skipValue = false;
            // Keys sit at even indexes and values at odd ones. skipValue makes the loop pass over
            // the value that follows a skipped key.
            for (int j = 0; j < kvs.length; j += 1) {
                if (skipValue) {
                    skipValue = false;
                    continue;
                }
                if (j % pairSize == 0) {
                    // String.valueOf turns a null key into the text "null", which is not empty, so
                    // only keys whose string form is empty are skipped. Example: ("a", 1, "", 2,
                    // "b", 3) gives "a=1;b=3;".
                    if (TextUtils.isEmpty(String.valueOf(kvs[j]))) {
                        skipValue = true;
                        continue;
                    }
                    sb.append(kvs[j]).append("=");
                } else {
                    sb.append(kvs[j]).append(";");
                }
            }
            // Adds a trailing semicolon when the text lacks one. An empty kvs array, for example,
            // gives ";".
            if (!sb.toString().endsWith(";")) {
                sb.append(";");
            }
            kvString = sb.toString();
        }
        logSubBehavior(eventKey, kvString);
    }

    /**
     * 上传AppsFlyer事件数据给服务器
     */
    public static void logAppsFlyerEvent(String eventName) {
        // Names that are not whitelisted return here, before the value map is built.
        if (!EventFilterManager.getInstance().isWhiteListed(eventName)) {
            return;
        }
        Map<String, Object> eventValues = new HashMap<>();
        // Each event carries the user id, device id, the value from IdUtils.getCachedGadId and the
        // app version, all read fresh on every call.
        eventValues.put("userid", UserManager.getUserId());
        eventValues.put("deviceid", DeviceUtils.getDeviceId(BaseApp.getInstance().getApplication()));
        eventValues.put("guid", IdUtils.getCachedGadId(BaseApp.getInstance().getApplication()));
        eventValues.put("version", ChannelUtils.getVersion(BaseApp.getInstance().getApplication()));
        AppsFlyerLib.getInstance().logEvent(BaseApp.getInstance().getApplication(), eventName, eventValues);
    }

    /**
     * Record Startup event.
     */
    public static void logStartup() {
        EventReporter.reportEvent(LaunchEvent.ofStart());
    }

    /**
     * 记录行为统计数据
     *
     * @param behavior
     */
    public static void logBehavior(String behavior) {
        // An empty behavior is dropped before any event is built.
        if (!AdDataUtil.isEmpty(behavior)) {
            EventReporter.reportEvent(LaunchEvent.ofAction(behavior));
        }
    }

    public static void logDeviceInfo() {
        EventReporter.reportEvent(InteractLaunchEvent.ofStart());
    }

    /*
     * The methods below are the other names under which callers reach the methods above; each
     * hands on to the one that does the work. Plain event: logEvent2. Event with a sub id:
     * logSubBehavior. Event with key-value pairs: logKeyValues. Firebase only: logFirebaseEvent
     * and logFirebaseEventWithBundle. AppsFlyer only: logAppsFlyerEvent.
     */

    public static void onEvent(String eventName) {
        logEvent2(eventName);
    }

    public static void onEvent(String eventName, String subEventName) {
        logSubBehavior(eventName, subEventName);
    }

    /**
     * A call with a single extra String resolves to the (String, String) overload rather than this
     * varargs form, so that string is treated as a sub id and not as an odd-length pair list.
     */
    public static void onEvent(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void logEvent(String eventName) {
        logEvent2(eventName);
    }

    public static void logEvent(String name, Bundle bundle) {
        logFirebaseEventWithBundle(name, bundle);
    }

    /**
     * NonNull keeps a null second argument for the Bundle form.
     */
    public static void logEvent(String eventName, @NonNull String subEventName) {
        logSubBehavior(eventName, subEventName);
    }

    public static void logEvent(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void sendEvent(String eventName) {
        logEvent2(eventName);
    }

    /**
     * With a context as the first argument, the name goes to Firebase only.
     */
    public static void sendEvent(@Nullable Context context, String name) {
        logFirebaseEvent(context, name);
    }

    /**
     * sendEvent has no (String, String) form, so sendEvent(name, sub) lands here with one extra
     * argument, which logKeyValues rejects as an odd count.
     */
    public static void sendEvent(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void reportEventName(String eventName) {
        logEvent2(eventName);
    }

    public static void onEventWithParam(String eventName, String subEventName) {
        logSubBehavior(eventName, subEventName);
    }

    public static void onEventWithParam(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void onEventWithValue(String eventName, String subEventName) {
        logSubBehavior(eventName, subEventName);
    }

    public static void logEventWithParam(String eventName, String subEventName) {
        logSubBehavior(eventName, subEventName);
    }

    public static void logEventWithValue(String eventName, String subEventName) {
        logSubBehavior(eventName, subEventName);
    }

    public static void logEventWithParams(String name, Bundle bundle) {
        logFirebaseEventWithBundle(name, bundle);
    }

    public static void logEventWithParams(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void onEventParams(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void onEventWithParams(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void onEventWithProperty(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    public static void sendEventWithParams(String eventKey, Object... kvs) {
        logKeyValues(eventKey, kvs);
    }

    /**
     * Sends to AppsFlyer only, and only for whitelisted names, as does logActiveEvent below.
     */
    public static void trackEvent(String eventName) {
        logAppsFlyerEvent(eventName);
    }

    public static void logActiveEvent(String eventName) {
        logAppsFlyerEvent(eventName);
    }

    public static void track(String behavior) {
        logBehavior(behavior);
    }

    public static void setUserProperty(String behavior) {
        logBehavior(behavior);
    }

    public static void flushPending() {
        flush();
    }

    /**
     * This method and the next three all report the same LaunchEvent start event, so calling more
     * than one of them reports it more than once.
     */
    public static void prepare() {
        logStartup();
    }

    public static void reportActive() {
        logStartup();
    }

    public static void setUser() {
        logStartup();
    }

    public static void reportUserInfo() {
        logStartup();
    }

    /**
     * This method and the next four each report InteractLaunchEvent's start event.
     */
    public static void reportUser() {
        logDeviceInfo();
    }

    public static void reportDeviceInfo() {
        logDeviceInfo();
    }

    public static void reportLoggedInUser() {
        logDeviceInfo();
    }

    public static void reportUserProperties() {
        logDeviceInfo();
    }

    public static void onUserEvent() {
        logDeviceInfo();
    }

    /**
     * Binds the user id to the statistics agent; failures are only printed.
     */
    public static void setUserId(String userId) {
        try {
            IggAgent.getInstance().bindUserId(userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
