/*
 * Singleton RxJava error consumer: it casts the input to Throwable and reads its message, and
 * nothing is rethrown.
 */
package com.cylerix.android.keepbooster.util;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        String[] apkExtensions = TrashScanner.apkExtensions;
        th.getMessage();
    }
}
