/*
 * Contract for deciding whether a BaseEvent is skipped and for replacing its JsonArray payload.
 */
package com.syvitia.libs.statistics;

import com.google.gson.JsonArray;

public interface EventFilter {
    boolean shouldSkip(BaseEvent payload);

    JsonArray transform(BaseEvent event, JsonArray payload);
}
