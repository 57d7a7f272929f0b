/*
 * Stateless error handler shared through INSTANCE. startScan passes it as onError, so a failed
 * scan neither crashes the app nor posts MarkerCommandB.
 */
package com.cylerix.android.keepbooster.ui.media.scan2;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // errors from the scan are ignored
    }
}
