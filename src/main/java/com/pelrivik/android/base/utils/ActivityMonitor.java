/*
 * The monitor is built once through getInstance, which registers it with the application, and is
 * then set up with setActivityNames and setCallback. startedCount is the number of counted
 * activities between start and stop, and the listener fires only on the edges from 0 to 1 and from
 * 1 to 0. Ignored names are compared to each activity's full class name.
 */
package com.pelrivik.android.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.pelrivik.android.base.utils.lifecycle.AppStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the started activities of the app and reports to its AppStateListener when the first one
 * starts (foreground) and when the last one stops (background). Activities named in
 * setActivityNames, such as notification popups shown over other apps, are not counted.
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static ActivityMonitor instance;

    private final List<String> ignoredNames = new ArrayList<>();
    private AppStateListener callback;
    private int startedCount;

    private ActivityMonitor() {
    }

    /**
     * The first call registers the monitor on the context's application.
     */
    public static synchronized ActivityMonitor getInstance(Context context) {
        if (instance == null) {
            // Registering inside the null check adds the callbacks once, however often getInstance
            // is called.
            instance = new ActivityMonitor();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void setActivityNames(List<String> names) {
        ignoredNames.clear();
        if (names != null) {
            ignoredNames.addAll(names);
        }
    }

    public void setCallback(AppStateListener callback) {
        this.callback = callback;
    }

    private boolean isCounted(Activity activity) {
        return !ignoredNames.contains(activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isCounted(activity)) {
            return;
        }
        // Example: A starts (1, foreground), B starts over it (2), A stops (1), B stops (0,
        // background). Moving between activities leaves the count above zero, so no edge fires.
        startedCount++;
        if (startedCount == 1 && callback != null) {
            callback.onActivityForeground(activity, activity.getClass().getName());
            callback.onAppVisibilityChanged(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives without a counted
        // start, such as for an activity started before registration.
        if (!isCounted(activity) || startedCount <= 0) {
            return;
        }
        startedCount--;
        if (startedCount == 0 && callback != null) {
            callback.onActivityBackground(activity, activity.getClass().getName());
            callback.onAppVisibilityChanged(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Unlike the start and stop edges, every pause of a counted activity is reported.
        if (callback != null && isCounted(activity)) {
            callback.onActivityIdle(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
