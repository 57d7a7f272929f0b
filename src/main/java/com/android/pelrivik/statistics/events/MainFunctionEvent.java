/*
 * Builds a main_function_v2 event carrying a behavior id, the time zone from TimeUtils and a
 * corrected timestamp. report creates one and hands it to trackEvent in a single call.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.IggAgent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;
import com.pelrivik.android.base.utils.TimeUtils;

public class MainFunctionEvent extends BaseEvent {
    /**
     * Public and mutable. buildPayload reads it when the payload is built, so a change made before
     * then is what gets reported.
     */
    public String behaviorId;

    public MainFunctionEvent(String behaviorId) {
        this.behaviorId = behaviorId;
    }

    public static void report(String behaviorId) {
        IggAgent.getInstance().trackEvent(new MainFunctionEvent(behaviorId));
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "main_function_v2");
            json.addProperty("behavior_id", this.behaviorId);
            json.addProperty("timezone", TimeUtils.getTimeZone());
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        // Must match the event field written in buildPayload.
        return "main_function_v2";
    }
}
