/*
 * Stateless RxJava Consumer of Throwable with one shared instance. accept discards every error
 * without logging or rethrowing it.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    private SilentErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
    }
}
