/*
 * Singleton error consumer; it casts the value to Throwable, reads
 * NotificationMonitorService.defaultFlags and the throwable's message, and changes no state.
 */
package com.cylerix.android.keepbooster.service;

import io.reactivex.functions.Consumer;

public final class MonitorErrorHandler implements Consumer {
    public static final MonitorErrorHandler INSTANCE = new MonitorErrorHandler();

    private MonitorErrorHandler() {
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        int serviceFlag = NotificationMonitorService.defaultFlags;
        throwable.getMessage();
    }
}
