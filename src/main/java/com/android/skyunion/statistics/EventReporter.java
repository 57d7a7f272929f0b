/*
 * Sends statistics events through IggAgent, holding them in a static list while ready is false.
 * Once ready, each report method first moves any buffered events to a background thread and then
 * sends its own event on the calling thread. init configures IggAgent's reporting switch, event
 * names and interceptor, and addTimezoneAndMemory adds device timezone and memory fields to a
 * parameter object.
 */
package com.android.skyunion.statistics;

import android.app.ActivityManager;
import android.content.Context;

import com.android.pelrivik.statistics.events.ClientBehaviorEvent;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.BaseEvent;
import com.syvitia.libs.statistics.IggAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * Queues events until ready is set from outside, then forwards them to IggAgent; the first
 * report after that drains the queue before sending its own event.
 */
public class EventReporter {
    public static boolean ready = false;
    /**
     * Filled while ready is false and emptied by flushPending in one copy-and-clear step.
     */
    public static List<BaseEvent> pendingEvents = new ArrayList<>();
    private static boolean flushDone = false;

    static void addTimezoneAndMemory(JsonObject params, Context context) {
        // The zone offset in ms, converted to whole hours
        int offsetHours = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 3600000;
        // ZONE_OFFSET is the raw offset without daylight saving. For example, 19,800,000 ms
        // divides to 5 (the half hour is truncated), giving "GMT+5", and -10,800,000 ms gives -3,
        // printed as "GMT-3".
        params.addProperty("new_timezone", "GMT" + (offsetHours >= 0 ? "+" + offsetHours : Integer.valueOf(offsetHours)));
        // Any failure while reading memory info is swallowed, so the timezone field is still kept.
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            long totalMem = memoryInfo.totalMem;
            long availMem = memoryInfo.availMem;
            // For 1.5 GB free of 4 GB: 1 - 0.375 = 0.625, times 10 rounds to 6, stored as 60; a
            // zero total leaves the field out.
            if (totalMem != 0) {
                // used memory share in percent, rounded to tens
                params.addProperty("new_used_memory", Math.round((1.0f - ((availMem * 1.0f) / ((float) totalMem))) * 10.0f) * 10);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Turns reporting on, replaces IggAgent's eventNames with the given list and installs an
     * InstallEventInterceptor built from the context.
     */
    public static void init(Context context, List<String> list) {
        IggAgent.getInstance().setReportEnabled(true);
        IggAgent instance = IggAgent.getInstance();
        instance.eventNames.clear();
        instance.eventNames.addAll(list);
        IggAgent.getInstance().setInterceptor(new InstallEventInterceptor(context));
    }

    /**
     * When ready, flushes the buffer and then tracks this event directly; otherwise it buffers the
     * event. Errors are printed, never thrown.
     */
    public static void reportEvent(BaseEvent event) {
        try {
            if (ready) {
                flushPending();
                IggAgent.getInstance().trackEvent(event);
                return;
            }
            pendingEvents.add(event);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Same flow for a bare name; a buffered name is wrapped in a ClientBehaviorEvent.
     */
    public static void reportEventName(String eventName) {
        try {
            if (ready) {
                flushPending();
                IggAgent.getInstance().sendEvent(eventName);
                return;
            }
            pendingEvents.add(new ClientBehaviorEvent(eventName));
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Wraps the single key/value pair in a JsonObject, which is sent with the name or buffered
     * inside a ClientBehaviorEvent.
     */
    public static void reportEventParam(String eventName, String key, String value) {
        try {
            JsonObject params = new JsonObject();
            params.addProperty(key, value);
            if (ready) {
                flushPending();
                IggAgent.getInstance().sendEventWithParams(eventName, params);
                return;
            }
            pendingEvents.add(new ClientBehaviorEvent(eventName, params));
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Copies and clears the buffer on the caller's thread, so later reports don't resend these
     * events, then tracks the copy on a bolts background thread; the continuation on the UI thread
     * sets flushDone.
     */
    private static void flushPending() {
        try {
            if (pendingEvents.size() > 0) {
                ArrayList<BaseEvent> events = new ArrayList<>();
                events.addAll(pendingEvents);
                pendingEvents.clear();
                Task.callInBackground(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (BaseEvent event : events) {
                            IggAgent.getInstance().trackEvent(event);
                        }
                        return null;
                    }
                }).continueWith(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> task) throws Exception {
                        if (!EventReporter.flushDone) {
                            EventReporter.flushDone = true;
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, null);
            }
        } catch (Throwable ignored) {
        }
    }
}
