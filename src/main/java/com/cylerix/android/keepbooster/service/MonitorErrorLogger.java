/*
 * Error consumer that casts its argument to Throwable and reads
 * NotificationMonitorService.defaultFlags and the message, leaving everything else untouched.
 */
package com.cylerix.android.keepbooster.service;

import io.reactivex.functions.Consumer;

public final class MonitorErrorLogger implements Consumer {
    public static final MonitorErrorLogger INSTANCE = new MonitorErrorLogger();

    private MonitorErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        int serviceFlag = NotificationMonitorService.defaultFlags;
        it.getMessage();
    }
}
