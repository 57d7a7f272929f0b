/*
 * Builds a scanTime event with a scan_time value passed in as a long, an integer type and a
 * corrected timestamp. getEventName returns the event string.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class ScanTimeEvent extends BaseEvent {
    private final long scanTime;
    private final int type;

    /**
     * The arguments come type first, then scanTime, which is the reverse of their order in the
     * payload.
     */
    public ScanTimeEvent(int type, long scanTime) {
        this.type = type;
        this.scanTime = scanTime;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            // Taken when the payload is built, unlike the stored scanTime, which is sent exactly
            // as given.
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            json.addProperty("event", "scanTime");
            json.addProperty("scan_time", this.scanTime);
            int type = this.type;
            json.addProperty("type", type);
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "scanTime";
    }
}
