/*
 * Shared RxJava error consumer that takes a Throwable and does nothing with it, so subscribers
 * given it handle their errors quietly.
 */
package com.cylerix.android.keepbooster;

public final class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        if (BoosterApplication.Companion.isAppCreated()) {
        }
    }
}
