package com.pelrivik.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide holder of the Application. It is itself a Context over that Application, so it can
 * stand wherever a context is needed. It owns the main-thread handler, a background executor, and
 * tracks the activities through ActivityStackManager once init has run.
 */
public class BaseApp extends ContextWrapper {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile BaseApp instance;
    /**
     * Bound to the main looper at class load, so its posts run on the main thread whichever thread
     * loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread whenever none is idle, so the number of background threads
     * has no upper bound.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private Application app;
    private Activity currentActivity;

    private BaseApp() {
        // The base context stays null until setApp attaches the application; context calls made
        // before then reach a null base.
        super(null);
    }

    public static BaseApp getInstance() {
        if (instance == null) {
            synchronized (BaseApp.class) {
                if (instance == null) {
                    instance = new BaseApp();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application and starts tracking its activities. Calling it again with the same
     * application does nothing.
     */
    public void init(Application application) {
        // A second call with the same application would register the callbacks again and add each
        // activity to the stack twice.
        if (application == null || application == app) {
            return;
        }
        setApp(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Not cleared on pause or stop, so this can be an activity that is no longer in
                // front.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
                // Destroying some other activity leaves the current one in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * The first application set becomes the base of this context; a later one only replaces the
     * reference returned by getApp.
     */
    public void setApp(Application application) {
        this.app = application;
        // ContextWrapper accepts a base context only once and throws on a second attach, hence the
        // check.
        if (application != null && getBaseContext() == null) {
            attachBaseContext(application);
        }
    }

    public Application getApp() {
        return app;
    }

    public Application getApplication() {
        return app;
    }

    public Context getContext() {
        return app;
    }

    public Context getAppContext() {
        return app;
    }

    /**
     * The last resumed activity that is not destroyed yet, or null.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onExitApp() {
        currentActivity = null;
    }

    public static ActivityStackManager getActivityTracker() {
        return ActivityStackManager.getInstance();
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayedOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Runs the task on a background thread.
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
