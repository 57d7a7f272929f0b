/*
 * Stateless RxJava Consumer shared through INSTANCE. It accepts a Boolean result and discards it,
 * giving a subscriber for streams whose outcome is not needed.
 */
package com.android.skyunion.statistics;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer<Boolean> {
    public static final BooleanResultConsumer INSTANCE = new BooleanResultConsumer();

    private BooleanResultConsumer() {
    }

    @Override
    public final void accept(Boolean it) {
        // the result itself is ignored
        it.booleanValue();
    }
}
