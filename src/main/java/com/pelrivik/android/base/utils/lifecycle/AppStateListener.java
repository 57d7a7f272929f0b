package com.pelrivik.android.base.utils.lifecycle;

import android.app.Activity;

/**
 * Receives the app-wide foreground and background switches that ActivityMonitor detects. The
 * name is the class name of the activity that caused the switch.
 */
public abstract class AppStateListener {

    /**
     * All four methods are abstract, so each subclass must implement every one, even as an empty
     * body.
     */
    public abstract void onActivityForeground(Activity activity, String name);

    public abstract void onActivityBackground(Activity activity, String name);

    public abstract void onAppVisibilityChanged(boolean visible);

    public abstract void onActivityIdle(Activity activity);
}
