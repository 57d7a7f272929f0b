package com.cylerix.android.keepbooster.service;

import k.h.b;

/**
 * Callback taking a Throwable. It reads the message and drops it, with nothing logged or rethrown.
 */
public final class TimeTickErrorLogger implements b {
    public static final TimeTickErrorLogger INSTANCE = new TimeTickErrorLogger();

    private TimeTickErrorLogger() {
    }

    @Override
    public final void a(Object o) {
        Throwable it = (Throwable) o;
        int serviceFlag = NotificationMonitorService.serviceFlag;
        it.getMessage();
    }
}
