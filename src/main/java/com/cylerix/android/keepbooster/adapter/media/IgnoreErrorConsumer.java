package com.cylerix.android.keepbooster.adapter.media;

import io.reactivex.t.e_2;

/**
 * Error callback that swallows every value it receives; one shared stateless instance.
 */
public final class IgnoreErrorConsumer implements e_2 {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Object t) {
        // Errors are ignored.
    }
}
