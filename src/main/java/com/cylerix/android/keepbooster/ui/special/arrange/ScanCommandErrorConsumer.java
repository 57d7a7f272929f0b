/*
 * Singleton error consumer for the CollectCommand subscription. It casts the error to Throwable
 * and does nothing else, so the failure is dropped.
 */
package com.cylerix.android.keepbooster.ui.special.arrange;

import io.reactivex.functions.Consumer;

// Swallows errors of the command stream.
public final class ScanCommandErrorConsumer implements Consumer {
    public static final ScanCommandErrorConsumer INSTANCE = new ScanCommandErrorConsumer();

    private ScanCommandErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
