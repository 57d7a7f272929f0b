/*
 * Provides one shared RxJava callback that casts its argument to Throwable and builds its string
 * form, keeping nothing; a non-Throwable argument throws ClassCastException.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import rx.functions.Action1;

public final class ErrorLogConsumer implements Action1 {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void call(Object o) {
        Throwable th = (Throwable) o;
        int defaultValue = InformationProtectionNotificationDaoHelper.DEFAULT_VALUE;
        th.toString();
    }
}
