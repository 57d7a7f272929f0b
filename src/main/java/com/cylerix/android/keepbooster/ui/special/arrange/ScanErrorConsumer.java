/*
 * Singleton RxJava 1 error action for the computation-thread scan chain; it casts the error and
 * discards it.
 */
package com.cylerix.android.keepbooster.ui.special.arrange;

// Swallows errors of the scan stream.
public final class ScanErrorConsumer implements rx.functions.Action1 {
    public static final ScanErrorConsumer INSTANCE = new ScanErrorConsumer();

    private ScanErrorConsumer() {
    }

    @Override
    public final void call(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
