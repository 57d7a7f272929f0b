/*
 * RxJava 1 error action that casts its argument to Throwable and reads
 * NotificationMonitorService.defaultFlags and the message, with no other effect.
 */
package com.cylerix.android.keepbooster.service;

import rx.functions.Action1;

public final class TimeTickErrorLogger implements Action1 {
    public static final TimeTickErrorLogger INSTANCE = new TimeTickErrorLogger();

    private TimeTickErrorLogger() {
    }

    @Override
    public final void call(Object o) {
        Throwable it = (Throwable) o;
        int serviceFlag = NotificationMonitorService.defaultFlags;
        it.getMessage();
    }
}
