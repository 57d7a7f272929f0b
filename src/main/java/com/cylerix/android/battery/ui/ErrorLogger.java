/*
 * Shared error handler for the battery event subscription. Passing it as onError means stream
 * errors are consumed here instead of reaching RxJava's default handler.
 */
package com.cylerix.android.battery.ui;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger INSTANCE;

    private ErrorLogger() {
    }

    public final void accept(Object obj) {
        ((Throwable) obj).toString();
    }

    static {
        ErrorLogger errorLogger = new ErrorLogger();
        INSTANCE = errorLogger;
    }
}
