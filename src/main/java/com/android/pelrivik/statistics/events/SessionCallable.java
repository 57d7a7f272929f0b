/*
 * Wraps a context and a session type so that SessionEvent.handleSessionEvent can run as a
 * Callable, either in a background task or directly.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import java.util.concurrent.Callable;

public final class SessionCallable implements Callable<Object> {
    public final Context context;
    public final int type;

    public SessionCallable(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final Object call() throws Exception {
        return SessionEvent.handleSessionEvent(this.context, this.type);
    }
}
