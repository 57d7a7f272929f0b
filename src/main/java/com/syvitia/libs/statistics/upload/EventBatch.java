package com.syvitia.libs.statistics.upload;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored events taken from EventQueue for one post. All of them were recorded under the same app
 * version; the row ids are kept so that the sent rows can be deleted afterwards.
 */
public class EventBatch {
    private final int version;
    private final List<Long> events = new ArrayList<>();
    private final JsonArray payload = new JsonArray();

    public EventBatch(int version) {
        this.version = version;
    }

    /**
     * Ids and payload grow together, so index i of getEvents matches element i of toJson.
     */
    public void add(long id, JsonElement event) {
        events.add(id);
        payload.add(event);
    }

    /**
     * A null batch counts as empty.
     */
    public static boolean isEmpty(EventBatch batch) {
        return batch == null || batch.size() == 0;
    }

    public int size() {
        return events.size();
    }

    public int getVersion() {
        return version;
    }

    /**
     * Row ids of the events in this batch.
     */
    public List<Long> getEvents() {
        // Returns the live list, not a copy, so changing it changes the batch.
        return events;
    }

    public JsonArray toJson() {
        return payload;
    }
}
