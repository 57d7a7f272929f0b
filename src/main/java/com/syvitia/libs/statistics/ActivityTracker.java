/*
 * Hooks the application's activity lifecycle and hands the start, stop and destroy of each
 * activity, by class name, to a background task. registerLifecycle installs one shared callbacks
 * object. Each callback builds its task with the application context and passes it to
 * runIfExecutorFailed. That method runs the task in the background or, if the executor rejects it,
 * on the calling thread.
 */
package com.syvitia.libs.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RestrictTo;

import bolts.ExecutorException;
import bolts.Task;

import app.device.info.AppUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActivityTracker {
    /**
     * Shared static state. IggAgent.init reads lastActivityTime and resets it when the language
     * changes; 0 means no time is recorded.
     */
    public static HashMap<String, Long> activityDurations = new HashMap<>();
    public static long lastActivityTime = 0L;
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Left null if reading the class name throws, so the task still runs, with a null
            // name.
            String name = null;
            try {
                name = activity.getClass().getName();
            } catch (Throwable ignored) {
            }

            Context context = AppUtils.getAppContext(activity);
            ActivityTracker.runIfExecutorFailed(new InstallTask(context, name));
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            IggAgent instance = IggAgent.getInstance();
            String name = null;

            try {
                name = activity.getClass().getName();
            } catch (Throwable ignored) {
            }

            Context context = AppUtils.getAppContext(activity);
            ActivityTracker.runIfExecutorFailed(new KeyedTask(name, context, null));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String className = null;

            try {
                className = activity.getClass().getName();
            } catch (Throwable ignored) {
            }

            IggAgent instance = IggAgent.getInstance();
            Context context = AppUtils.getAppContext(activity);
            ActivityTracker.runIfExecutorFailed(new ReportTask(className, context, null));
        }
    };

    /**
     * Bolts reports a rejected submission as an ExecutorException on the returned task, and only
     * in that case is the work run directly here. Any throwable is printed, not rethrown, so a
     * lifecycle callback never fails.
     */
    static void runIfExecutorFailed(Callable callable) {
        try {
            Task task = Task.callInBackground(callable);
            Object result = task.getError();
            if(result instanceof ExecutorException) {
                callable.call();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void registerLifecycle(Application application) {
        // Unregistering first keeps repeated calls, such as a second init, from adding the
        // callbacks twice.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
