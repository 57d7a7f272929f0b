/*
 * Contract for the transport that sends a batch of event records and reports the outcome through
 * UploadCallback.
 */
package com.jalvator.ads.eventreport;

import java.util.Collection;

public interface EventUploader {
    boolean isReady();
    String upload(Collection<EventRecord> eventRecords, UploadCallback uploadCallback);
    public static interface UploadCallback {
        void onUploadError(Collection<EventRecord> records, Exception e);

        void onUploadSuccess(Collection<EventRecord> records);
    };
}
