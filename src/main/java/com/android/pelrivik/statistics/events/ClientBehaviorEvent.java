/*
 * Builds a clientBehavior event from a behavior id, with optional extra JSON fields merged into
 * the same object. It extends OneShotEvent directly, so it has no getEventName.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.OneShotEvent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class ClientBehaviorEvent extends OneShotEvent {
    private final String behaviorId;
    /**
     * Stored by reference, so changes the caller makes before buildPayload show up in the payload.
     * It is null when the one-argument constructor is used.
     */
    private final JsonObject extras;

    public ClientBehaviorEvent(String behaviorId, JsonObject extras) {
        this.behaviorId = behaviorId;
        this.extras = extras;
    }

    public ClientBehaviorEvent(String behaviorId) {
        this.behaviorId = behaviorId;
        this.extras = null;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "clientBehavior");
            json.addProperty("behavior_id", this.behaviorId);
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            JsonObject extras = this.extras;
            if (extras != null) {
                // Copy every non-empty extra key into the event
                for (String key : extras.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        JsonElement value = this.extras.get(key);
                        if (value != null) {
                            // Extras are added after the fixed fields, so an extra named event,
                            // behavior_id or timestamp replaces that field. An explicit JSON null
                            // member comes back from get as JsonNull, not null, so it is copied
                            // too.
                            json.add(key, value);
                        }
                    }
                }
            }
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }
}
