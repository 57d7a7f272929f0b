/*
 * Sends an interact_launch event with the device brand, the action and MCC/MNC, throttled by a
 * static timestamp that all instances share. canSend lets an event through only when more than
 * TimeConstants.SHORT_DELAY_MILLIS has passed since the last one it let through, and it records
 * the new time at once. reportError and resetThrottle set the timestamp to zero so the next event
 * passes, and shouldRetry returns false.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.android.skyunion.statistics.TimeConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.BaseEvent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.DeviceUtils;

public class InteractLaunchEvent extends ThrottledEvent {
    static long lastRunTime;
    private String action;
    /**
     * Taken when the event is created, not when the payload is built, so a delayed send still
     * reports the creation time.
     */
    private final long timestamp = ServerTimeInterceptor.getCorrectedTime();

    public static InteractLaunchEvent ofStart() {
        InteractLaunchEvent interactLaunchEvent = new InteractLaunchEvent();
        interactLaunchEvent.action = "start";
        return interactLaunchEvent;
    }

    /**
     * Clears the window so the next event can go out at once.
     */
    public static void resetThrottle() {
        lastRunTime = 0L;
    }

    @Override
    public void reportError(Context context, String error) {
        lastRunTime = 0L;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        JsonObject json = new JsonObject();
        try {
            json.addProperty("timestamp", this.timestamp);
            json.addProperty("brand", DeviceUtils.getDeviceBrand());
            json.addProperty("action", this.action);
            json.addProperty("event", "interact_launch");
            // A null context falls back to the application context for the MCC/MNC lookup.
            BaseEvent.putMccMnc(context == null ? BaseApp.getInstance().getApplication() : context, json);
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected boolean canSend(Context context) {
        if (System.currentTimeMillis() - lastRunTime > TimeConstants.SHORT_DELAY_MILLIS) {
            lastRunTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    protected void onSuccess(Context context) {
    }

    @Override
    protected boolean shouldRetry() {
        return false;
    }
}
