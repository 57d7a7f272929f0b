/*
 * Wraps a context and a user id so AppsFlyerHelper's day-2 retention report can be run as a
 * Callable; it returns null.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final Context context;
    public final String userId;

    public ContextCallable(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        AppsFlyerHelper.trackDay2Retention(this.context, this.userId);
        return null;
    }
}
