/*
 * Builds a push_open event from three ids passed in by the caller, plus a corrected timestamp.
 * getEventName returns the event string.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class PushOpenEvent extends BaseEvent {
    /**
     * The constructor always overwrites these empty defaults, so a null argument reaches the
     * payload as a JSON null.
     */
    private String runlogId = "";
    private String taskId = "";
    private String copywriterId = "";

    public PushOpenEvent(String runlogId, String taskId, String copywriterId) {
        this.runlogId = runlogId;
        this.taskId = taskId;
        this.copywriterId = copywriterId;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            // The fields are read when the payload is built. An exception before the add leaves
            // the returned array empty.
            json.addProperty("runlog_id", this.runlogId);
            json.addProperty("task_id", this.taskId);
            json.addProperty("copywriter_id", this.copywriterId);
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            json.addProperty("event", "push_open");
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "push_open";
    }
}
