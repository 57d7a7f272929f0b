/*
 * RxJava map step for refreshWhiteList: hands the emitted Integer to reloadWhiteList, which
 * reloads and caches the bundled asset, and always maps to TRUE.
 */
package com.android.skyunion.statistics;

import io.reactivex.functions.Function;

public final class WhiteListReloadMapper implements Function {
    public final EventFilterManager manager;

    public WhiteListReloadMapper(EventFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        this.manager.reloadWhiteList((Integer) value);
        return Boolean.TRUE;
    }
}
