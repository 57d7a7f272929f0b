/*
 * Runs background work for event reporting on one shared scheduled pool of 20 core threads, built
 * once in the static initializer; execute hands a task to that pool, and a task the pool refuses
 * is discarded without error.
 */
package com.jalvator.ads.eventreport;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EventExecutor {

    private static final ScheduledThreadPoolExecutor executor;
    static {
        executor = new ScheduledThreadPoolExecutor(20);
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        // rejected tasks are silently dropped
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler(){
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        });
    }

    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
