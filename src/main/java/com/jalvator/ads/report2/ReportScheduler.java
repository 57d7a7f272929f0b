/*
 * Initializes event reporting. init sets up EventReporter with the context and batch size, opens
 * the shared ReportDbHelper under a fixed database name, marks initialized and reports the outcome
 * to the optional Callback.
 */
package com.jalvator.ads.report2;

import android.content.Context;

import com.jalvator.ads.report.db.ReportDbHelper;
import com.jalvator.ads.eventreport.EventReporter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportScheduler {
    public static final int STATE_IDLE = 0;
    // Set once reporting has been initialized.
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    // Guards against concurrent initialization.
    public static final AtomicBoolean running = new AtomicBoolean(false);

    public static void init(Context context, int batchSize, Callback callback) {
        try {
            // A call made while another init is running returns at once without calling either
            // callback.
            if (!running.compareAndSet(false, true)) {
                return;
            }
            EventReporter.getInstance().init(context);
            EventReporter.getInstance().setBatchSize(batchSize);
            ReportDbHelper.getInstance(context, "eventsReport.db", 1);
            initialized.set(true);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure();
            }
        } finally {
            // Cleared even after success, so a later call runs the whole setup again.
            running.set(false);
        }
    }

    public interface Callback {
        void onFailure();
        void onSuccess();
    }
}
