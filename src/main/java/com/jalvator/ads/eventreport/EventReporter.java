/*
 * Collects named events, stores each one in a local database and uploads them in batches through a
 * pluggable uploader. recordEvent queues work on EventExecutor, which inserts the event and may
 * add it to the pending queue. tryUpload moves up to batchSize pending records into the in-flight
 * queue and hands them to the uploader. The atomic uploading flag keeps one batch out at a time,
 * and the uploader's callbacks clear it. init should run first, so that events are stored and
 * earlier stored events are loaded once.
 */
package com.jalvator.ads.eventreport;

import android.content.Context;
import android.text.TextUtils;

import com.jalvator.ads.report.db.ReportDbHelper;
import com.jalvator.ads.report2.ReportLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventReporter implements EventUploader.UploadCallback {
    /**
     * Must be set and report ready before any batch is sent; while it is null, tryUpload does
     * nothing.
     */
    public EventUploader uploader;
    private ReportDbHelper database;
    /**
     * True from the moment a batch is handed to the uploader until a callback answers;
     * compareAndSet in tryUpload lets only one caller start a batch.
     */
    private final AtomicBoolean uploading = new AtomicBoolean(false);
    private int batchSize = 5;
    private final ConcurrentLinkedQueue<EventRecord> pendingEvents = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<EventRecord> inFlightEvents = new ConcurrentLinkedQueue<>();
    /**
     * Set once stored events have been loaded into the pending queue; guarded by this.
     */
    private boolean storedLoaded = false;

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return EventReporter.SingletonHolder.INSTANCE;
    }

    private void tryUpload() {
        int batchSize = this.batchSize;
        // Uploads start only once at least batchSize events are pending; with the default of 5,
        // the fifth queued event triggers the first batch.
        if (this.pendingEvents.size() >= batchSize && this.uploader != null && this.uploader.isReady()) {
            try {
                if (this.pendingEvents.isEmpty()) {
                    return;
                }

                if (!this.uploading.compareAndSet(false, true)) {
                    return;
                }

                // fill the in-flight batch up to the batch size
                int free = batchSize - this.inFlightEvents.size();
                if (free > 0) {
                    Iterator<EventRecord> iterator = pendingEvents.iterator();
                    for (int i = 0; i < free && iterator.hasNext(); i++) {
                        this.inFlightEvents.add(iterator.next());
                    }
                }

                if (!this.inFlightEvents.isEmpty()) {
                    EventUploader uploader = this.uploader;
                    // A non-null return counts as accepted: the sent records leave the pending
                    // queue and the flag stays set until a callback clears it. A null return falls
                    // through and clears the flag, so a later call can retry.
                    if (uploader != null && uploader.upload(this.inFlightEvents, this) != null) {
                        // EventRecord keeps Object equality, so removeAll drops exactly the
                        // objects copied into the batch and leaves any later record with the same
                        // name.
                        pendingEvents.removeAll(this.inFlightEvents);
                        ReportLogger.logReport("uploadEvents #### remove reportEvents, left events: " + pendingEvents.size());
                        return;
                    }
                }
                this.uploading.set(false);
            } catch (Exception e) {
                this.uploading.set(false);

                e.getMessage();
            }
        }
    }

    /**
     * Opens the database once; stored events are loaded into the pending queue only by the first
     * load task that runs.
     */
    public void init(Context context) {
        // The database is opened only on the first call; later calls reuse it but still queue a
        // load task, which returns at once after the first load.
        if (this.database == null) {
            ReportDbHelper eventDatabase = ReportDbHelper.getInstance(context, "eventsReport.db", 1);
            eventDatabase.initialize();
            this.database = eventDatabase;
        }

        EventExecutor.execute(new FlushTask());
    }


    /**
     * Clears the flag so the next added event can start a new batch. The in-flight records stay
     * queued, so free is 0 next time and the same batch is sent again first.
     */
    public void onUploadError(Collection<EventRecord> records, Exception e) {
        this.uploading.set(false);
        String err = "uploadEvent error: " + e;
    }

    /**
     * Deletes the sent rows by the in-flight queue rather than by the records argument, then
     * empties that queue and immediately tries the next batch.
     */
    public void onUploadSuccess(Collection<EventRecord> records) {
        Collection<EventRecord> upload = this.inFlightEvents;

        if (upload != null && !upload.isEmpty()) {
            try {
                ReportDbHelper db = this.database;

                if (db != null) {
                    db.deleteEvents(upload);
                }
            } catch (Throwable ignore) {
            }
        }

        this.inFlightEvents.clear();

        this.uploading.set(false);

        tryUpload();
    }

    /**
     * The new size applies from the next tryUpload call, both as the trigger threshold and as the
     * batch limit.
     */
    public synchronized void setBatchSize(int size) {
        this.batchSize = size;
    }

    public void recordEvent(final String eventName) {
        EventExecutor.execute(new Runnable() {
            public void run() {
                EventReporter.addEvent(EventReporter.this, eventName);
            }
        });
    }

    /**
     * Runs on an executor thread; the insert and the decision to queue happen under the reporter's
     * lock, so they cannot interleave with loadFromDatabase.
     */
    static void addEvent(EventReporter eventReportHelper, String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        long seq = -1;
        synchronized (eventReportHelper) {
            if (eventReportHelper.database != null) {
                seq = eventReportHelper.database.insertEvent(event);
            }

            // A stored event arrives with the pending load of stored events instead.
            if (seq == -1 || eventReportHelper.storedLoaded) {
                // a failed insert (-1) is stored as 0
                EventRecord eventRecord = new EventRecord((seq == -1) ? 0 : seq, event);
                eventReportHelper.pendingEvents.add(eventRecord);
            }
        }

        // Called outside the lock; tryUpload relies on the atomic flag instead.
        eventReportHelper.tryUpload();
    }

    /**
     * Loads every stored event into the pending queue once; the flag makes later load tasks return
     * early. It needs the database to be set, which FlushTask checks.
     */
    static void loadFromDatabase(EventReporter reporter) {
        synchronized (reporter) {
            if (reporter.storedLoaded) {
                return;
            }
            reporter.pendingEvents.addAll(reporter.database.loadEvents());
            reporter.storedLoaded = true;
        }
    }

    /**
     * The single instance is created on the first getInstance call, and class initialization makes
     * that thread safe.
     */
    private static class SingletonHolder {
        private static final EventReporter INSTANCE = new EventReporter();
    }

    private class FlushTask implements Runnable {

        public void run() {
            if (database != null) {
                loadFromDatabase(EventReporter.this);
            }
        }
    }

}
