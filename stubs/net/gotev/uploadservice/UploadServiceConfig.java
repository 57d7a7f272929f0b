// Stand-in for Android Upload Service 4.x (net.gotev:uploadservice 4.x, not served; only 3.x, a
// different API): only the members this app calls.
package net.gotev.uploadservice;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Global settings of the upload service, set once at app start. */
public final class UploadServiceConfig {
    private static boolean isDebug;
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    private UploadServiceConfig() {
    }

    /**
     * With debug on, each upload logs its steps. This stand-in posts no progress notification, so
     * the context and the notification channel are not kept.
     */
    public static void initialize(Application context, String defaultNotificationChannel, boolean debug) {
        UploadServiceConfig.isDebug = debug;
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    public static boolean isDebug() {
        return isDebug;
    }
}
