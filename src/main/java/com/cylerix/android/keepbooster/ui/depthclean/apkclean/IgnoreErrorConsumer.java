package com.cylerix.android.keepbooster.ui.depthclean.apkclean;

import io.reactivex.functions.Consumer;

/**
 * Shared no-op error handler, so a failing event subscription ends without a crash report.
 */
public final class IgnoreErrorConsumer implements Consumer<Throwable> {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    /**
     * Ignores the given error.
     *
     * @param throwable the error
     */
    @Override
    public final void accept(Throwable throwable) {
        // empty
    }
}
