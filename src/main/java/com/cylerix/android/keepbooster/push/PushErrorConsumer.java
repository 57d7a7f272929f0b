/*
 * Error callback given to the token upload subscription in PushManager. It casts its argument to
 * Throwable and reads the message, with no further effect.
 */
package com.cylerix.android.keepbooster.push;

import io.reactivex.functions.Consumer;

public final class PushErrorConsumer implements Consumer {
    public static final PushErrorConsumer INSTANCE = new PushErrorConsumer();

    private PushErrorConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        int successCode = PushManager.SUCCESS_CODE;
        it.getMessage();
    }
}
