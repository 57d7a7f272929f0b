/*
 * Shared error consumer that casts its argument to Throwable, reads
 * NotificationMonitorService.defaultFlags and the message, and has no other effect.
 */
package com.cylerix.android.keepbooster.service;

import io.reactivex.functions.Consumer;

public final class MonitorErrorConsumer implements Consumer {
    public static final MonitorErrorConsumer INSTANCE = new MonitorErrorConsumer();

    private MonitorErrorConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        int serviceFlag = NotificationMonitorService.defaultFlags;
        it.getMessage();
    }
}
