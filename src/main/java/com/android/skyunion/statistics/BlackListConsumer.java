/*
 * RxJava Function that hands a fetched report blacklist model to
 * EventFilterManager.fetchReportBlackList and then returns true. This turns the side effect into a
 * success flag the stream can emit.
 */
package com.android.skyunion.statistics;

import com.android.skyunion.statistics.model.ReportBlackListModel;

import io.reactivex.functions.Function;

public final class BlackListConsumer implements Function<ReportBlackListModel, Boolean> {
    public final EventFilterManager manager;

    public BlackListConsumer(EventFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public final Boolean apply(final ReportBlackListModel it) {
        this.manager.fetchReportBlackList(it);
        return true;
    }
}
