package com.cylerix.android.keepbooster.service;

import k.h.b;

/**
 * Callback taking a Throwable. It reads the message and drops it, with nothing logged or rethrown.
 */
public final class KeepLiveErrorLogger implements b {
    public static final KeepLiveErrorLogger INSTANCE = new KeepLiveErrorLogger();

    private KeepLiveErrorLogger() {
    }

    @Override
    public final void a(Object o) {
        Throwable it = (Throwable) o;
        int serviceFlag = NotificationMonitorService.serviceFlag;
        it.getMessage();
    }
}
