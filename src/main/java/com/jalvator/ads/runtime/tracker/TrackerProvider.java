package com.jalvator.ads.runtime.tracker;

import com.jalvator.ads.runtime.EventTracker;

/**
 * Holds the app's EventTracker, through which the mediation reads user and device ids and hands
 * back events and revenue.
 */
public class TrackerProvider {
    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final TrackerProvider INSTANCE = new TrackerProvider();

    /**
     * volatile, so a tracker set on one thread is seen by readers on other threads without
     * locking.
     */
    private volatile EventTracker tracker;

    private TrackerProvider() {
    }

    public static TrackerProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Null until the app registers one.
     */
    public EventTracker getTracker() {
        return tracker;
    }

    public void setTracker(EventTracker tracker) {
        this.tracker = tracker;
    }
}
