package com.syvitia.libs.statistics;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import shared.sdk.core.base.net.NetUtils;

/**
 * Sends the event once the preceding task finishes, and only when a network is available;
 * otherwise the event is not sent by this continuation.
 */
public final class EventSendContinuation implements Continuation {
    public final StatEvent event;
    public final Context context;

    public EventSendContinuation(StatEvent event, Context context) {
        this.event = event;
        this.context = context;
    }

    @Override
    public final Object then(Task task) {
        StatEvent event = this.event;
        Context context = this.context;
        if (NetUtils.isNetworkAvailable(context)) {
            event.sendNow(context);
        }
        return null;
    }
}
