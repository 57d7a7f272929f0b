/*
 * Builds a notificationbarKeywordHited event with the keyword, an empty content field and a
 * corrected timestamp. getEventName returns the same event string.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class NotificationKeywordHitEvent extends BaseEvent {
    private final String keyword;

    public NotificationKeywordHitEvent(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            json.addProperty("keyword", this.keyword);
            // Always sent as an empty string, since no constructor argument or field supplies a
            // value for it.
            json.addProperty("content", "");
            json.addProperty("event", "notificationbarKeywordHited");
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        // Must stay equal to the event value set in buildPayload.
        return "notificationbarKeywordHited";
    }
}
