/*
 * Builds a white_list_add event from a package name and a path, with a corrected timestamp.
 * getEventName returns the event string.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class WhiteListAddEvent extends BaseEvent {
    private final String packageName;
    private final String path;

    public WhiteListAddEvent(String packageName, String path) {
        this.packageName = packageName;
        this.path = path;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            // Both values are written as given, and nulls become JSON nulls. An exception leaves
            // the returned array empty.
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            json.addProperty("package_name", this.packageName);
            json.addProperty("path", this.path);
            json.addProperty("event", "white_list_add");
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        // Keep this equal to the event field set in buildPayload.
        return "white_list_add";
    }
}
