/*
 * A single shared RxJava error consumer that discards every Throwable it receives.
 * CleanPagePresenter passes it as the error handler of its permission-event subscription.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

public final class ErrorIgnoringConsumer2 implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorIgnoringConsumer2 INSTANCE = new ErrorIgnoringConsumer2();

    private ErrorIgnoringConsumer2() {
    }

    @Override
    public void accept(Throwable throwable) {
        // Intentionally drop the error.
    }
}
