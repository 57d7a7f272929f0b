/*
 * A stateless singleton Consumer whose accept does nothing; it is passed as an RxJava error
 * callback so failures are silently dropped.
 */
package com.cylerix.android.keepbooster.adapter.media;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Object t) {
        // Errors are ignored.
    }
}
