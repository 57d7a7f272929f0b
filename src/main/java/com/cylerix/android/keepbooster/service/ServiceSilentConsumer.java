/*
 * Error consumer that casts the incoming value to Throwable, then reads
 * NotificationMonitorService.defaultFlags and the message, with no further side effect.
 */
package com.cylerix.android.keepbooster.service;

import io.reactivex.functions.Consumer;

public final class ServiceSilentConsumer implements Consumer {
    public static final ServiceSilentConsumer INSTANCE = new ServiceSilentConsumer();

    private ServiceSilentConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        int serviceFlag = NotificationMonitorService.defaultFlags;
        it.getMessage();
    }
}
