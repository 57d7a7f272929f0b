/*
 * Provides one shared, stateless RxJava callback that accepts any value, such as an error, and
 * drops it without effect.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import rx.functions.Action1;

public final class EmptyErrorConsumer implements Action1 {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    @Override
    public final void call(Object o) {
        // Errors are ignored
    }
}
