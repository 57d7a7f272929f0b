/*
 * Builds a recommend_push event carrying a copywriter id, an integer type and a corrected
 * timestamp. getEventName returns the same event string.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class RecommendPushEvent extends BaseEvent {
    private final String copywriterId;
    /**
     * Passed through unchanged. Nothing here limits its range or gives its values a meaning.
     */
    private final int type;

    public RecommendPushEvent(String copywriterId, int type) {
        this.copywriterId = copywriterId;
        this.type = type;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "recommend_push");
            json.addProperty("copywriter_id", this.copywriterId);
            int type = this.type;
            json.addProperty("type", type);
            // Read when the payload is built, not when the event is created.
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "recommend_push";
    }
}
