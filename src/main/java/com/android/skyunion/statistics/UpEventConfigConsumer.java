/*
 * RxJava Function that passes a fetched up-event blacklist config to
 * EventFilterManager.fetchUpEventBlackList and then returns true, so a stream of configs becomes a
 * stream of success flags.
 */
package com.android.skyunion.statistics;

import com.android.skyunion.statistics.model.UpEventBlackListConfig;

import io.reactivex.functions.Function;

public final class UpEventConfigConsumer implements Function<UpEventBlackListConfig, Boolean> {
    public final EventFilterManager manager;

    public UpEventConfigConsumer(EventFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public final Boolean apply(final UpEventBlackListConfig it) {
        this.manager.fetchUpEventBlackList(it);
        return true;
    }
}
