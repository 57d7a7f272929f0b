/*
 * Stateless RxJava consumer that casts each value to Boolean and unboxes it without using the
 * result; fetchUpEventBlackList subscribes it as the success callback.
 */
package com.android.skyunion.statistics;

import io.reactivex.functions.Consumer;

public final class BooleanResultSkipper implements Consumer {
    public static final BooleanResultSkipper INSTANCE = new BooleanResultSkipper();

    private BooleanResultSkipper() {
    }

    @Override
    public final void accept(Object value) {
        Boolean result = (Boolean) value;
        int flag = EventFilterManager.DEFAULT_FLAG;
        result.booleanValue();
    }
}
