/*
 * Builds a notificationbarKeywordAdd event with the keyword and a corrected timestamp.
 * getEventName returns the same string that is written to the event field.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class NotificationKeywordAddEvent extends BaseEvent {
    private final String keyword;

    public NotificationKeywordAddEvent(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            // addProperty writes a null keyword as a JSON null. Any exception leaves the returned
            // array empty, because the add to the array is the last step in the try block.
            json.addProperty("keyword", this.keyword);
            json.addProperty("event", "notificationbarKeywordAdd");
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "notificationbarKeywordAdd";
    }
}
