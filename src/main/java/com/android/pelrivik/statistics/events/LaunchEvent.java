/*
 * Sends a launch event with the brand, the action and MCC/MNC, limited by a time window. The
 * window lives in a static field, and canSend loads it from the KEY_LAST_RUN_EVENT_UPDATE_TIME
 * preference while the field is zero. canSend only reads the window. onSuccess moves it, saves it
 * and then tracks a PermissionStatusEvent, so each successful launch report is followed by a
 * permission report.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.BaseEvent;
import com.syvitia.libs.statistics.IggAgent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.PreferenceHelper;

public class LaunchEvent extends ThrottledEvent {
    /**
     * Zero means not loaded yet. The preference also returns zero before the first success, so
     * until then canSend re-reads it on every call and passes each time.
     */
    private static long lastRunTime;
    private String action;
    private final long timestamp = ServerTimeInterceptor.getCorrectedTime();

    public static LaunchEvent ofAction(String action) {
        LaunchEvent launchEvent = new LaunchEvent();
        launchEvent.action = action;
        return launchEvent;
    }

    public static LaunchEvent ofStart() {
        LaunchEvent launchEvent = new LaunchEvent();
        launchEvent.action = "start";
        return launchEvent;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        JsonObject json = new JsonObject();
        try {
            json.addProperty("timestamp", this.timestamp);
            json.addProperty("brand", DeviceUtils.getDeviceBrand());
            json.addProperty("action", this.action);
            json.addProperty("event", "launch");
            BaseEvent.putMccMnc(context == null ? BaseApp.getInstance().getApplication() : context, json);
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    // Sent at most once every three hours
    @Override
    protected boolean canSend(Context context) {
        if (lastRunTime == 0) {
            lastRunTime = PreferenceHelper.getInstance().getLong("KEY_LAST_RUN_EVENT_UPDATE_TIME", 0L);
        }
        // With the last success at time T, a call at T plus 10,800,000 ms returns false and a call
        // one millisecond later returns true. A failed send does not move the window, so it stays
        // open.
        return System.currentTimeMillis() - lastRunTime > 10800000L;
    }

    @Override
    protected boolean shouldRetry() {
        return false;
    }

    @Override
    protected void onSuccess(Context context) {
        lastRunTime = System.currentTimeMillis();
        PreferenceHelper.getInstance().putLong("KEY_LAST_RUN_EVENT_UPDATE_TIME", lastRunTime);
        IggAgent.getInstance().trackEvent(new PermissionStatusEvent());
    }

    @Override
    public void reportError(Context context, String error) {
    }
}
