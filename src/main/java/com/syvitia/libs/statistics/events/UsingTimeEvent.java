/*
 * Builds a one-element using_time payload from the duration field, which the caller sets before
 * the event is sent.
 */
package com.syvitia.libs.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.OneShotEvent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

/**
 * Queued report of how long the app was in use, in milliseconds.
 */
public class UsingTimeEvent extends OneShotEvent {
    /**
     * This class never assigns it, so left unset it reports 0.
     */
    public long duration;

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        JsonObject json = new JsonObject();
        // If anything in the try throws, the array comes back empty, because the add is its last
        // step.
        try {
            json.addProperty("event", "using_time");
            json.addProperty("duration", duration);
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }
}
