/*
 * Bolts continuation that hands a finished token-fetch task, with the captured callback, file path
 * and tag, to the manager's onTokenFetched; it returns null, so any task chained after it carries
 * no result.
 */
package com.cylerix.android.keepbooster.util;

import bolts.Continuation;
import bolts.Task;

public final class BoltsUploadTask implements Continuation {
    public final CloudUploadManager manager;
    public final CloudUploadManager.UploadCallback callback;
    public final String filePath;
    public final String tag;

    public BoltsUploadTask(CloudUploadManager manager, CloudUploadManager.UploadCallback callback, String filePath, String tag) {
        this.manager = manager;
        this.callback = callback;
        this.filePath = filePath;
        this.tag = tag;
    }

    @Override
    public final Object then(Task task) {
        this.manager.onTokenFetched(callback, filePath, tag, task);
        return null;
    }
}
