/*
 * RxJava 1 error action: casts its argument to Throwable, reads
 * NotificationMonitorService.defaultFlags and the message, and does nothing further.
 */
package com.cylerix.android.keepbooster.service;

import rx.functions.Action1;

public final class KeepLiveErrorLogger implements Action1 {
    public static final KeepLiveErrorLogger INSTANCE = new KeepLiveErrorLogger();

    private KeepLiveErrorLogger() {
    }

    @Override
    public final void call(Object o) {
        Throwable it = (Throwable) o;
        int serviceFlag = NotificationMonitorService.defaultFlags;
        it.getMessage();
    }
}
