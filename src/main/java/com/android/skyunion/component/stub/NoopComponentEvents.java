/*
 * ComponentTask implementation in which every method has an empty body. ComponentFactory.getEvents
 * returns it when nothing else is set, so callers can fire any event without a null check.
 */
package com.android.skyunion.component.stub;

import android.content.Context;
import android.content.Intent;

public class NoopComponentEvents implements ComponentTask {
    @Override
    public void handleIntent(Context context, Intent intent) {
    }

    @Override
    public void notifyStartup(Context context, int type) {
    }

    @Override
    public void notifyShutdown(Context context, int type) {
    }

    @Override
    public void notifyForeground(Context context, int type) {
    }

    @Override
    public void notifyBackground(Context context) {
    }

    @Override
    public void onSessionStart() {
    }

    @Override
    public void onSessionEnd() {
    }
}
