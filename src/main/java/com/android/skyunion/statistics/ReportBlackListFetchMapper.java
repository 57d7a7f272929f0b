/*
 * RxJava map step for refreshReportBlackList: passes the emitted Integer to reloadReportBlackList,
 * which reloads the bundled asset, and always maps to TRUE.
 */
package com.android.skyunion.statistics;

import io.reactivex.functions.Function;

public final class ReportBlackListFetchMapper implements Function {
    public final EventFilterManager manager;

    public ReportBlackListFetchMapper(EventFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        this.manager.reloadReportBlackList((Integer) value);
        return Boolean.TRUE;
    }
}
