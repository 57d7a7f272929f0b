/*
 * Tracks app sessions and sub-sessions across start and stop calls and reports each change as a
 * session event. onAppStart and onAppStop pass type 1 or 2 to runSessionTask, which runs
 * handleSessionEvent in the background. That method keeps the ids, the stop wall time and the
 * running total through SpanUtil, and the elapsed-clock times of the last start and stop in two
 * static fields. A start within 30 minutes of the last stop resumes the stored session with a new
 * sub-session; otherwise a new session begins.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;
import android.os.SystemClock;

import bolts.ExecutorException;
import bolts.Task;

import app.device.info.AppUtils;
import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.IggAgent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

public class SessionEvent extends BaseEvent {
    /**
     * Elapsed-clock time of the last start, or -1 when unknown. Each stop reads and clears it, so
     * a second stop with no start in between takes the fallback path.
     */
    private static volatile long sessionStartElapsed = -1;
    /**
     * Despite its name, holds the elapsed-clock time of the last stop in this process. It is -1
     * after a start and when the process begins.
     */
    private static volatile long subSessionStartElapsed = -1;
    private final long sessionDuration;
    private final long sessionId;
    private final int type;
    private final long subSessionDuration;
    private final long subSessionId;
    private final long timestamp;

    private SessionEvent(int type, long sessionId, long sessionDuration, long subSessionId, long subSessionDuration) {
        this.type = type;
        this.sessionId = sessionId;
        this.sessionDuration = sessionDuration;
        this.subSessionId = subSessionId;
        this.subSessionDuration = subSessionDuration;
        this.timestamp = ServerTimeInterceptor.getCorrectedTime();
    }

    // Type 1 starts or resumes a session; any other type ends the current sub-session
    static Object handleSessionEvent(Context context, int type) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (1 == type) {
            long subEndTime = SpanUtil.getLong(context, "sp_key_sub_end_time", -1L);
            if (-1 == subEndTime) {
                startNewSession(context, currentTimeMillis, elapsedRealtime);
            } else {
                // The elapsed clock is used when the stop was recorded in this process; otherwise
                // the stored wall time of the stop is compared with now. After a stop at wall time
                // W, a start at W + 1,200,000 ms gives an idle time of 1,200,000 and resumes the
                // session. A start at W + 1,860,000 exceeds 1,800,000 and begins a new session.
                long idle = Math.abs(subSessionStartElapsed != -1 ? elapsedRealtime - subSessionStartElapsed : currentTimeMillis - subEndTime);
                // A pause longer than 30 minutes starts a new session
                if (idle > 1800000) {
                    startNewSession(context, currentTimeMillis, elapsedRealtime);
                } else {
                    long sessionId = SpanUtil.getLong(context, "sp_key_session_id", -1L);
                    if (-1 == sessionId) {
                        startNewSession(context, currentTimeMillis, elapsedRealtime);
                    } else {
                        SpanUtil.remove(context, "sp_key_sub_end_time");
                        subSessionStartElapsed = -1L;
                        sessionStartElapsed = elapsedRealtime;
                        // Each sub-session id is the current wall time plus one, which keeps it
                        // distinct from a session id created in the same millisecond.
                        long subSessionId = 1 + currentTimeMillis;
                        SpanUtil.putLong(context, "sp_key_sub_session_id", subSessionId);
                        IggAgent.getInstance().trackEvent(new SessionEvent(1, sessionId, 0L, subSessionId, 0L));
                    }
                }
            }
        } else {
            SpanUtil.putLong(context, "sp_key_sub_end_time", currentTimeMillis);
            subSessionStartElapsed = elapsedRealtime;
            long sessionId = SpanUtil.getLong(context, "sp_key_session_id", -1L);
            long subSessionId = SpanUtil.getLong(context, "sp_key_sub_session_id", -1L);
            long startElapsed = sessionStartElapsed;
            sessionStartElapsed = -1L;
            // When an id is missing or no start was recorded in this process, a stand-alone stop
            // is sent with fresh ids and durations of 1, and the stored total is reset to 1.
            if (-1 == sessionId || -1 == subSessionId) {
                startElapsed = -1;
            }
            if (startElapsed == -1) {
                SpanUtil.putLong(context, "sp_key_session_duration", 1L);
                IggAgent.getInstance().trackEvent(new SessionEvent(2, currentTimeMillis, 1L, 1 + currentTimeMillis, 1L));
            } else {
                // A start at elapsed 100,000, a stop at 145,000 and a stored total of 60,000 give
                // a sub duration of 45,000 and a total of 105,000. A zero or negative gap counts
                // as 1.
                long subDuration = elapsedRealtime - startElapsed;
                if (subDuration <= 0) {
                    subDuration = 1;
                }
                long totalDuration = SpanUtil.getLong(context, "sp_key_session_duration", 0L) + subDuration;
                SpanUtil.putLong(context, "sp_key_session_duration", totalDuration);
                IggAgent.getInstance().trackEvent(new SessionEvent(2, sessionId, totalDuration, subSessionId, subDuration));
            }
        }
        return null;
    }

    public static void onAppStop(Context context) {
        runSessionTask(context, 2);
    }

    public static void onAppStart(Context context) {
        runSessionTask(context, 1);
    }

    private static void startNewSession(Context context, long now, long elapsedRealtime) {
        SpanUtil.remove(context, "sp_key_session_duration");
        SpanUtil.putLong(context, "sp_key_session_id", now);
        SpanUtil.remove(context, "sp_key_sub_end_time");
        subSessionStartElapsed = -1L;
        sessionStartElapsed = elapsedRealtime;
        long subSessionId = now + 1;
        SpanUtil.putLong(context, "sp_key_sub_session_id", subSessionId);
        IggAgent.getInstance().trackEvent(new SessionEvent(1, now, 0L, subSessionId, 0L));
    }

    private static void runSessionTask(Context context, int type) {
        Context appContext = AppUtils.getAppContext(context);
        SessionCallable sessionCallable = new SessionCallable(appContext, type);
        try {
            // Runs the task directly when the executor rejected it
            if (Task.callInBackground(sessionCallable).getError() instanceof ExecutorException) {
                sessionCallable.call();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "session");
            json.addProperty("type", this.type);
            long duration = this.sessionDuration;
            // Start events pass zero durations, so their payloads carry no duration fields.
            if (duration > 0) {
                json.addProperty("session_duration", duration);
            }
            json.addProperty("session_id", this.sessionId + "_n1");
            long subDuration = this.subSessionDuration;
            if (subDuration > 0) {
                json.addProperty("sub_session_duration", subDuration);
            }
            json.addProperty("sub_session_id", this.subSessionId + "_n1");
            json.addProperty("timestamp", this.timestamp);
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "session";
    }
}
