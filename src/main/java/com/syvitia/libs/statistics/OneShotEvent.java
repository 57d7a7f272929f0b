/*
 * BaseEvent variant that is never sent on its own. canSend returns false, so start returns false
 * without sending. Retries are disabled by shouldRetry, nextRetryDelay and an empty scheduleRetry.
 * Logging, error reporting and success handling do nothing. Instances are passed to
 * EventController.submitEvent, where handleEvent calls onFinished after trying to enqueue;
 * subclasses may override isEnabled and onFinished.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.google.gson.JsonArray;

public abstract class OneShotEvent extends BaseEvent {

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final boolean canSend(Context context) {
        return false;
    }

    protected boolean isEnabled(Context context) {
        return true;
    }


    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final String getChannel(Context context) {
        return IggAgent.getUrl(context);
    }


    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final void onFailure(final Context context, String errorMsg, boolean notNet) {
        super.onFailure(context, errorMsg, notNet);
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final boolean shouldRetry() {
        return false;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final long getDelay() {
        return 0;
    }

    /**
     * Called by EventController.handleEvent with whether the event was enqueued; the default does
     * nothing.
     */
    protected void onFinished(Context context, boolean result) {
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void reportError(Context context, String errorMsg) {
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final void logState(String action, JsonArray params, Context context) {
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final void scheduleRetry(final Context context, boolean notNet) {
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final int nextRetryDelay(int retryCount) {
        return -1;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected final void onSuccess(Context context) {
    }

}
