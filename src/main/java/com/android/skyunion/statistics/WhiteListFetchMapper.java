/*
 * RxJava map step for updateAllLists: casts the emitted request to WhiteListModel, passes it to
 * fetchWhiteList on the held manager and always maps to TRUE.
 */
package com.android.skyunion.statistics;

import com.android.skyunion.statistics.model.WhiteListModel;

import io.reactivex.functions.Function;

public final class WhiteListFetchMapper implements Function {
    public final EventFilterManager manager;

    public WhiteListFetchMapper(EventFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        this.manager.fetchWhiteList((WhiteListModel) value);
        return Boolean.TRUE;
    }
}
