/*
 * RxJava Function that passes an integer to EventFilterManager.reloadUpEventBlackList and returns
 * true once that call has finished, turning the side effect into a Boolean emission.
 */
package com.android.skyunion.statistics;

import io.reactivex.functions.Function;

public final class StatisticsToggleConsumer implements Function<Integer, Boolean> {
    public final EventFilterManager manager;

    public StatisticsToggleConsumer(EventFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public final Boolean apply(Integer it) {
        this.manager.reloadUpEventBlackList(it);
        return true;
    }
}
