/*
 * Continuation that starts the stored event with its context once the antecedent task finishes,
 * but only when the network is available. When offline it does nothing, and the event is not
 * started.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import app.network.HttpHelper;

public final class EventSendContinuation implements Continuation {
    public final BaseEvent event;
    public final Context context;

    public EventSendContinuation(BaseEvent event, Context context) {
        this.event = event;
        this.context = context;
    }

    @Override
    public final Object then(Task task) {
        BaseEvent event = this.event;
        Context context = this.context;
        if (HttpHelper.isNetworkAvailable(context)) {
            event.start(context);
        }
        return null;
    }
}
