/*
 * Singleton error consumer for the MarkerCommandB subscription. It casts the error to Throwable
 * and does nothing else, so the failure is dropped.
 */
package com.cylerix.android.keepbooster.ui.special.arrange;

import io.reactivex.functions.Consumer;

// Swallows errors of the command stream.
public final class CleanCommandErrorConsumer implements Consumer {
    public static final CleanCommandErrorConsumer INSTANCE = new CleanCommandErrorConsumer();

    private CleanCommandErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
