package com.cylerix.android.keepbooster.data.local.helper;

import k.h.b;

/**
 * Error callback that only reads the throwable; nothing is logged or rethrown.
 */
public final class ErrorLogConsumer implements b {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void a(Object o) {
        Throwable th = (Throwable) o;
        int defaultValue = InformationProtectionNotificationDaoHelper.DEFAULT_VALUE;
        th.toString();
    }
}
