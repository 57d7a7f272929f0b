/*
 * Continuation that, once the antecedent task finishes, passes that task with the stored context
 * to the event's execute method, and returns null.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

public final class EventFlushContinuation implements Continuation {
    public final BaseEvent event;
    public final Context context;

    public EventFlushContinuation(BaseEvent event, Context context) {
        this.event = event;
        this.context = context;
    }

    @Override
    public final Object then(Task copyTask) {
        BaseEvent event = this.event;
        Context context = this.context;
        event.execute(context, copyTask);
        return null;
    }
}
