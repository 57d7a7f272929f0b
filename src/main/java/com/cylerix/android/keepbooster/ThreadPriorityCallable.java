/*
 * Callable that lowers the calling thread's priority to 10, the platform's background level, so
 * work later run on that thread yields to foreground threads.
 */
package com.cylerix.android.keepbooster;

import android.os.Process;

import java.util.concurrent.Callable;

public final class ThreadPriorityCallable implements Callable<Void> {
    public static final ThreadPriorityCallable INSTANCE = new ThreadPriorityCallable();

    private ThreadPriorityCallable() {
    }

    @Override
    public Void call() {
        if (BoosterApplication.Companion.isAppCreated()) {
        }

        Process.setThreadPriority(10);
        return null;
    }
}
