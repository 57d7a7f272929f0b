/*
 * Filter plugged into the statistics library that decides, for each event, whether to drop it and
 * may rewrite its JSON before it is sent. shouldSkip drops events of the app's own BaseEvent type
 * whose name EventFilterManager reports as blocked, and lets every other event through. transform
 * passes each "install" entry of a RegisterEvent's array to EventReporter.addTimezoneAndMemory and
 * returns the same array it received.
 */
package com.android.skyunion.statistics;

import android.content.Context;

import com.android.pelrivik.statistics.events.BaseEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.EventFilter;
import com.syvitia.libs.statistics.events.RegisterEvent;

/**
 * Install event interceptor.
 */
class InstallEventInterceptor implements EventFilter {

    final Context context;

    InstallEventInterceptor(final Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldSkip(final com.syvitia.libs.statistics.BaseEvent event) {
        if (event instanceof BaseEvent) {
            BaseEvent baseEvent = (BaseEvent) event;
            return EventFilterManager.getInstance().isReportBlocked(baseEvent.getEventName());
        }
        return false;
    }

    @Override
    public JsonArray transform(final com.syvitia.libs.statistics.BaseEvent event, JsonArray array) {
        if (event instanceof RegisterEvent) {
            try {
                // Entries are edited in place, so the returned array is the same instance.
                // getAsJsonObject throws on a non-object entry, and the empty catch then ends the
                // loop, leaving later entries unchanged.
                for (JsonElement element : array) {
                    if (element != null) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        JsonElement eventField = jsonObject.get("event");
                        if (eventField != null) {
                            String eventName = eventField.getAsString();
                            if ("install".equals(eventName)) {
                                EventReporter.addTimezoneAndMemory(jsonObject, context);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
        return array;
    }
}
