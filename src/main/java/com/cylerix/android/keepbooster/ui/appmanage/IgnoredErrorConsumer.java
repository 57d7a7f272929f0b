/*
 * Single shared, stateless RxJava error consumer that accepts any Throwable and does nothing with
 * it. AppManagePresenter2 uses it for scan errors.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import io.reactivex.functions.Consumer;

public final class IgnoredErrorConsumer implements Consumer<Throwable> {
    public static final IgnoredErrorConsumer INSTANCE = new IgnoredErrorConsumer();

    private IgnoredErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
    }
}
