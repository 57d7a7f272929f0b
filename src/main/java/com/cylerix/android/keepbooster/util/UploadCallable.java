/*
 * Callable that runs the manager's uploadFile with the captured path, tag and callback on whatever
 * thread or executor invokes it, and returns null.
 */
package com.cylerix.android.keepbooster.util;

import java.util.concurrent.Callable;

public final class UploadCallable implements Callable {
    public final CloudUploadManager uploader;
    public final String filePath;
    public final String tag;
    public final CloudUploadManager.UploadCallback callback;

    public UploadCallable(CloudUploadManager uploader,
                      String filePath,
                      String tag,
                      CloudUploadManager.UploadCallback callback) {
        this.uploader = uploader;
        this.filePath = filePath;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        uploader.uploadFile(filePath, tag, callback);
        return null;
    }
}
