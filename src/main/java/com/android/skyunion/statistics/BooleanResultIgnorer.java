/*
 * Stateless RxJava consumer that casts each value to Boolean and unboxes it without using the
 * result; fetchReportBlackList subscribes it as the success callback.
 */
package com.android.skyunion.statistics;

import io.reactivex.functions.Consumer;

public final class BooleanResultIgnorer implements Consumer {
    public static final BooleanResultIgnorer INSTANCE = new BooleanResultIgnorer();

    private BooleanResultIgnorer() {
    }

    @Override
    public final void accept(Object value) {
        Boolean result = (Boolean) value;
        int flag = EventFilterManager.DEFAULT_FLAG;
        result.booleanValue();
    }
}
