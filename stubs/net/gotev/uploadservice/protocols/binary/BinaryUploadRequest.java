// Stand-in for Android Upload Service 4.x (net.gotev:uploadservice 4.x, not served; only 3.x, a
// different API): only the members this app calls.
package net.gotev.uploadservice.protocols.binary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import net.gotev.uploadservice.UploadServiceConfig;
import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Sends one file as the raw body of an HTTP request, on a background thread. */
public class BinaryUploadRequest {
    private static final String TAG = "UploadService";
    private final Context context;
    private final String serverUrl;
    private final String uploadId = UUID.randomUUID().toString();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String method = "POST";
    private String filePath;

    public BinaryUploadRequest(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    public BinaryUploadRequest setFileToUpload(String path) {
        this.filePath = path;
        return this;
    }

    public BinaryUploadRequest setMethod(String method) {
        this.method = method.toUpperCase();
        return this;
    }

    public BinaryUploadRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Starts the upload. Its events reach the delegate on the main thread while the lifecycle
     * owner is resumed; an upload that ends while it is not is reported on its next resume through
     * onCompletedWhileNotObserving.
     */
    public void subscribe(Context context, LifecycleOwner lifecycleOwner, RequestObserverDelegate delegate) {
        Observer observer = new Observer(context, lifecycleOwner, delegate);
        // The library starts its upload service, which runs the upload in the foreground with a
        // notification; this stub only runs it on the shared thread pool, with no service and no
        // notification.
        UploadServiceConfig.getThreadPool().execute(() -> upload(observer));
    }

    private void upload(Observer observer) {
        File file = new File(filePath);
        long total = file.length();
        long sent = 0;
        observer.progress(new UploadInfo(uploadId, 0, total));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            if (!headers.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", "application/octet-stream");
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            log("uploading " + filePath + " (" + total + " bytes) to " + serverUrl);
            long lastReport = System.currentTimeMillis();
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    if (System.currentTimeMillis() - lastReport >= 250 || sent == total) {
                        lastReport = System.currentTimeMillis();
                        observer.progress(new UploadInfo(uploadId, sent, total));
                    }
                }
            }
            int code = connection.getResponseCode();
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ServerResponse response = new ServerResponse(code, body == null ? "" : readAll(body));
            UploadInfo info = new UploadInfo(uploadId, sent, total);
            log("server answered " + code);
            if (code >= 200 && code < 400) {
                observer.success(info, response);
            } else {
                observer.error(info, new IOException("Upload failed with HTTP " + code + ": " + response.getBodyString()));
            }
            observer.completed(info);
        } catch (IOException | RuntimeException e) {
            log("upload error: " + e);
            UploadInfo info = new UploadInfo(uploadId, sent, total);
            observer.error(info, e);
            observer.completed(info);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        }
    }

    private static void log(String message) {
        if (UploadServiceConfig.isDebug()) {
            Log.d(TAG, message);
        }
    }

    /** Hands events to the delegate on the main thread, only while the owner is resumed. */
    private static final class Observer {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Context context;
        private final LifecycleOwner owner;
        private final RequestObserverDelegate delegate;

        Observer(Context context, LifecycleOwner owner, RequestObserverDelegate delegate) {
            this.context = context;
            this.owner = owner;
            this.delegate = delegate;
        }

        private boolean observing() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }

        void progress(UploadInfo info) {
            main.post(() -> {
                if (observing()) {
                    delegate.onProgress(context, info);
                }
            });
        }

        void success(UploadInfo info, ServerResponse response) {
            main.post(() -> {
                if (observing()) {
                    delegate.onSuccess(context, info, response);
                }
            });
        }

        void error(UploadInfo info, Throwable error) {
            main.post(() -> {
                if (observing()) {
                    delegate.onError(context, info, error);
                }
            });
        }

        void completed(UploadInfo info) {
            main.post(() -> {
                if (observing()) {
                    delegate.onCompleted(context, info);
                } else if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                source.getLifecycle().removeObserver(this);
                                delegate.onCompletedWhileNotObserving();
                            } else if (event == Lifecycle.Event.ON_DESTROY) {
                                source.getLifecycle().removeObserver(this);
                            }
                        }
                    });
                }
            });
        }
    }
}
