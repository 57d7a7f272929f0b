/*
 * Runs and schedules background work on one shared pool with 12 core threads, and lets callers
 * cancel scheduled work.
 */
package com.jalvator.ads.runtime;

import com.jalvator.ads.admanager.log.AdLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器管理，控制任务执行线程
 */
public class TaskExecutor {
    private final static ScheduledThreadPoolExecutor EXECUTOR = new ScheduledThreadPoolExecutor(12);

    static {
        EXECUTOR.setKeepAliveTime(60, TimeUnit.SECONDS);
        // Refused tasks are only logged and dropped, so execute and schedule do not throw
        // RejectedExecutionException to callers.
        EXECUTOR.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                AdLog.d("execute rejected");
            }
        });
    }

    public static RunnableScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        // The cast holds because ScheduledThreadPoolExecutor by default returns each task as a
        // RunnableScheduledFuture.
        return (RunnableScheduledFuture<?>) EXECUTOR.schedule(runnable, delay, unit);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void cancelTask(RunnableScheduledFuture<?> future) {
        if (future == null) {
            return;
        }
        future.cancel(true);
        // cancel alone can leave the task in the delay queue until its time; remove takes it out
        // now.
        EXECUTOR.remove(future);
    }
}
