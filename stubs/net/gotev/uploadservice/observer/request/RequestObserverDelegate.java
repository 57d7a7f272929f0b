// Stand-in for Android Upload Service 4.x (net.gotev:uploadservice 4.x, not served; only 3.x, a
// different API): only the members this app calls.
package net.gotev.uploadservice.observer.request;

import android.content.Context;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

/**
 * Events of one upload, on the main thread while its observer is resumed: progress, then success
 * or error, then completed. onCompletedWhileNotObserving comes on the next resume instead when the
 * upload ended while the observer was paused.
 */
public interface RequestObserverDelegate {
    void onProgress(Context context, UploadInfo uploadInfo);

    void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onError(Context context, UploadInfo uploadInfo, Throwable exception);

    void onCompleted(Context context, UploadInfo uploadInfo);

    void onCompletedWhileNotObserving();
}
