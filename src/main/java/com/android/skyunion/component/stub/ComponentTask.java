/*
 * Callbacks for intent handling, startup, shutdown, foreground and background changes, and session
 * start and end. ComponentFactory hands out NoopComponentEvents when none is set.
 */
package com.android.skyunion.component.stub;

import android.content.Context;
import android.content.Intent;

public interface ComponentTask {
    void handleIntent(Context context, Intent intent);

    void notifyStartup(Context context, int type);

    void notifyShutdown(Context context, int type);

    void notifyForeground(Context context, int type);

    void notifyBackground(Context context);

    void onSessionStart();

    void onSessionEnd();
}
