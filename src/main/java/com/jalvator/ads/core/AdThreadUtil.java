package com.jalvator.ads.core;

import android.os.Handler;
import android.os.Looper;

import com.jalvator.ads.runtime.TaskExecutor;

/**
 * Thread helpers of the ad mediation: UI work goes to the main looper, SDK loads that must leave
 * the caller's thread go to the mediation's background executor.
 */
public class AdThreadUtil {
    /**
     * Bound to the main looper when the class loads, so posting works from any thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdThreadUtil() {
    }

    /**
     * Always queued on the main thread, even when called from it.
     */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Runs at once on the main thread, otherwise queues it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Same as runOnUiThread: runs inline when already on the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Hands off to TaskExecutor even when called from the main thread.
     */
    public static void execute(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }
}
