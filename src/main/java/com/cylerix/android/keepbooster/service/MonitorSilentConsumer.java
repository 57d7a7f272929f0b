/*
 * Error consumer that casts its argument to Throwable and reads
 * NotificationMonitorService.defaultFlags without touching the message; a non-Throwable argument
 * throws ClassCastException.
 */
package com.cylerix.android.keepbooster.service;

import io.reactivex.functions.Consumer;

public final class MonitorSilentConsumer implements Consumer {
    public static final MonitorSilentConsumer INSTANCE = new MonitorSilentConsumer();

    private MonitorSilentConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        int serviceFlag = NotificationMonitorService.defaultFlags;
    }
}
