/*
 * AppInitTask installs this as the default uncaught exception handler, wrapping whichever default
 * was set before.
 */
package com.cylerix.android.keepbooster;

import java.util.concurrent.TimeoutException;

/**
 * Ignores timeouts of the FinalizerWatchdogDaemon and passes other uncaught
 * exceptions on to the previous handler.
 */
class FinalizerAwareExceptionHandler implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler delegate;

    FinalizerAwareExceptionHandler(BoosterApplication application, Thread.UncaughtExceptionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void uncaughtException(Thread thread,
            Throwable e) {
        // Both checks are needed: a TimeoutException from any other thread, or another exception
        // on the watchdog thread, still reaches the delegate.
        if (thread.getName().equals("FinalizerWatchdogDaemon") && e instanceof
                TimeoutException) {
            return;
        }
        // With no earlier handler the exception is dropped here.
        if (delegate != null) {
            delegate.uncaughtException(thread, e);
        }
    }

}
