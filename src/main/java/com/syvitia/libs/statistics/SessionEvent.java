/*
 * Carries one EventBatch through BaseEvent's send path. buildPayload turns the batch into JSON.
 * Success or failure is reported to EventController.onEventResult, which releases the flushing
 * flag and decides whether to flush again. Retries are left to the controller, so shouldRetry is
 * false.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import androidx.annotation.RestrictTo;

import app.device.core.util.log.LogConfig;

import com.google.gson.JsonArray;
import com.syvitia.libs.statistics.upload.EventBatch;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class SessionEvent extends BaseEvent {

    /**
     * A null batch gives a null payload and a DataNull failure; it is set to null after a failure
     * is reported.
     */
    private EventBatch pendingEvent;

    @Override
    public void reportError(Context context, String errorMsg) {
        EventController.getInstance().onEventResult(context, pendingEvent, false);
        pendingEvent = null;
    }


    @Override
    protected boolean shouldRetry() {
        return false;
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        return this.pendingEvent != null ? this.pendingEvent.toJson() : null;
    }

    @Override
    protected void onFailure(final Context context, String errorMsg, boolean notNet) {
        int level = LogConfig.level;
        // Replaces the base handling, so neither reportError nor a retry runs from here; the
        // controller alone decides what happens next.
        EventController.getInstance().onEventResult(context, pendingEvent, false);
        pendingEvent = null;
    }

    @Override
    protected void onSuccess(Context context) {
        // The batch is passed on so the controller can remove exactly those events from the store.
        EventController.getInstance().onEventResult(context, pendingEvent, true);
    }

    public void setEvent(EventBatch event) {
        this.pendingEvent = event;
    }

    @Override
    protected boolean canSend(Context context) {
        return true;
    }

}
