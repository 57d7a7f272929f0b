/*
 * Singleton that queues tracked events in an EventQueue and uploads them in batches as
 * SessionEvents. Most work is posted to one single-thread scheduled executor, so queue access,
 * failCount and pendingTask changes there run in order. The flushing flag allows one batch upload
 * at a time; onEventResult clears it when the SessionEvent reports back. After a success with
 * events still pending, or after a failure when fewer than three failures have been counted,
 * another flush is scheduled 500 ms later.
 */
package com.syvitia.libs.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RestrictTo;

import app.network.HttpHelper;
import app.device.info.AppUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.upload.EventBatch;
import com.syvitia.libs.statistics.upload.store.EventQueue;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EventController {

    private static final EventController INSTANCE = new EventController();
    /**
     * Static guard so that init loads the store and flushes once per process; it is checked on the
     * caller's thread.
     */
    private static boolean initialized = false;
    private final ScheduledExecutorService executor;
    private final EventQueue eventStore;
    /**
     * Failures counted since the last new event or app resume; onEventResult stops automatic
     * re-flushing once it reaches 3.
     */
    private int failCount;
    /**
     * The scheduled flush, if any; the runnable sets it back to null after running.
     */
    private Future<?> pendingTask;
    /**
     * True from the moment a batch is taken until onEventResult, or an early exit in flush,
     * releases it.
     */
    private final AtomicBoolean flushing;


    private EventController() {
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.eventStore = new EventQueue();
        this.failCount = 0;
        flushing = new AtomicBoolean(false);
    }

    public static EventController getInstance() {
        return INSTANCE;
    }


    /**
     * Runs on the executor. The callback learns whether the event was enqueued, and its exceptions
     * are swallowed. A new event resets failCount, and a flush tagged -2 runs when
     * shouldFlush(batchSize) agrees.
     */
    private void handleEvent(Context appCtx, JsonElement event, int batchSize, OneShotEvent callback) {
        boolean enqueue = false;
        try {
            enqueue = eventStore.enqueue(event);
            if (callback != null) {
                callback.onFinished(appCtx, enqueue);
            }
        } catch (Throwable e) {

        }
        // Drops any cached batch so the next flush takes a fresh one that includes this event.
        eventStore.clearCachedBatch();
        failCount = 0;

        appCtx = AppUtils.getAppContext(appCtx);
        if (eventStore.shouldFlush(batchSize)) {
            this.flush(appCtx, -2);
        }

    }

    /**
     * A non-negative batchSize is a minimum batch size; the negative values -2, -3, -5 and -10
     * skip that check and only mark the caller. Returns false when offline, already flushing, or
     * when the batch is null, too small or empty. Returns true once a send has started, and also
     * when an exception was caught after claiming the flag, which is then released. For example
     * requestFlush uses 3, so a batch of 2 is not sent.
     */
    private boolean flush(Context context, int batchSize) {
        if (!HttpHelper.isNetworkAvailable(context)) {
            return false;
        }
        try {
            if (!flushing.compareAndSet(false, true)) {
                return false;
            }
            EventBatch batch = eventStore.takeBatch();
            if (batch == null || (batchSize > -1 && batch.size() < batchSize)) {
                flushing.set(false);
                return false;
            }
            if (EventBatch.isEmpty(batch)) {
                flushing.set(false);
                return false;
            }
            // SessionEvent.canSend is true and its delay is 0, so start sends at once; the result
            // returns through onEventResult.
            SessionEvent e = new SessionEvent();
            e.version = batch.getVersion();
            e.setEvent(batch);
            e.start(context);
        } catch (Throwable msg) {
            flushing.set(false);
        }
        return true;
    }


    /**
     * Resets failures and flushes only when no flush is scheduled and none is in flight.
     */
    public void onAppResume(final Context context) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                failCount = 0;
                if (pendingTask == null && !flushing.get()) {
                    flush(context, -3);
                }
            }
        });

    }


    public void init(final Context context) {
        if (initialized) {
            Log.e("EventController", "EventController has init: ");
            return;
        }
        initialized = true;
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                // Stored events are loaded before the first flush, which uses -10 and so sends any
                // non-empty batch.
                eventStore.start(context);

                flush(context, -10);


            }
        });
    }


    /**
     * Runs on the caller's thread; submitBehavior moves it onto the executor. Keys from
     * behaviorInfo are added after event, behavior_id and timestamp, so a same-named key replaces
     * those values. Empty keys and null values are skipped.
     */
    public void trackBehavior(String key, JsonObject behaviorInfo, Context ctx, int batchSize) {

        JsonObject json = null;
        try {

            json = new JsonObject();
            json.addProperty("event", "clientBehavior");
            json.addProperty("behavior_id", key);
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            if (behaviorInfo != null) {

                Set<String> keys = behaviorInfo.keySet();
                for (String k : keys) {
                    if (!TextUtils.isEmpty(k)) {

                        JsonElement e = behaviorInfo.get(k);
                        if (e != null) {
                            json.add(k, e);
                        }
                    }
                }


            }
        } catch (Throwable e) {
            e.printStackTrace();
            json = null;
        }
        if (json != null) {
            handleEvent(ctx, json, batchSize, null);

        }

    }

    void submitBehavior(final Context context, final String event, final JsonObject properties, final int batchSize) {
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                trackBehavior(event, properties, context, batchSize);
            }
        });
    }

    /**
     * A null body is dropped before anything is queued.
     */
    void submitEvent(final Context context, final JsonElement body, final int batchSize, final OneShotEvent callback) {
        if (body == null) {
            return;
        }
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                handleEvent(context, body, batchSize, callback);
            }
        });
    }


    /**
     * A negative delay means 8000 ms; the flush then needs at least 3 events.
     */
    public void requestFlush(Context context, int delayTime) {
        if (delayTime < 0) {
            delayTime = 8000;
        }
        scheduleFlush(context, delayTime, 3);
    }

    private void scheduleFlush(final Context context, int delayTime, final int batchSize) {


        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                flush(context, batchSize);
                pendingTask = null;
            }
        };
        long delay = delayTime;
        // While a flush is pending, a non-negative batchSize such as 3 from requestFlush leaves it
        // alone, and a negative one such as -5 cancels and replaces it. With nothing pending, a
        // new flush is scheduled either way.
        if (pendingTask != null && !pendingTask.isDone()) {
            if (batchSize <= -1) {
                if (pendingTask != null && !pendingTask.isDone()) {
                    pendingTask.cancel(false);
                }
                pendingTask = executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);

            }
        } else {
            //开启发送队列
            pendingTask = executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);

        }
    }


    /**
     * On success the cached batch is cleared and the sent events are removed from the store. The
     * flag is released in finally before any rescheduling, so the next flush can claim it. An
     * empty batch, a null app context or a failed submit only releases the flag.
     */
    public void onEventResult(final Context appCtx, final EventBatch events, final boolean successful) {
        if (!EventBatch.isEmpty(events)) {
            final Context ac = AppUtils.getAppContext(appCtx);
            if (ac != null) {
                try {
                    this.executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                try {
                                    if (successful) {
                                        eventStore.clearCachedBatch();
                                        eventStore.removeSent(events.getEvents());
                                    }
                                } catch (Exception ep) {

                                    ep.printStackTrace();
                                }
                            } finally {

                                flushing.set(false);
                            }

                            if (successful) {
                                // More events are waiting after a success, so the upload continues
                                // after 500 ms.
                                if (eventStore.hasPending()) {
                                    scheduleFlush(ac, 500, -5);
                                }
                            } else if (failCount < 3) {
                                // Caps automatic retries at three consecutive failures;
                                // handleEvent and onAppResume reset the count.
                                failCount++;
                                scheduleFlush(ac, 500, -5);
                            }
                        }
                    });
                    return;
                } catch (Throwable e) {

                    flushing.set(false);

                    return;
                }
            }
        }
        flushing.set(false);
    }

}
