/*
 * Runnable that reports a failed load with the no-ad waterfall error to the loader's listener,
 * without looking at the cache pool.
 */
package com.jalvator.ads.cache;

import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.AdListener2;

public final class NoAdFailTask implements Runnable{
    public final CachePoolManager loader;

    public NoAdFailTask(CachePoolManager loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdListener2 tempListener = loader.listener;
        if (tempListener != null) {
            // The ad info is null and the sub code is 0, which matches the empty-pool branch of
            // CheckResultTask.
            tempListener.onLoadResult(OptStatus.STATUS_FAILED, null, new AdError2(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getMsg()));
        }
    }
}
