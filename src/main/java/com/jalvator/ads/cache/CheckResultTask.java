/*
 * Runnable that turns the current contents of a loader's cache pool for its placement into a
 * single load result for the loader's listener.
 */
package com.jalvator.ads.cache;

import com.jalvator.ads.cache3.CacheBean;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.AdListener2;

import java.util.List;

public final class CheckResultTask implements Runnable{
    public final CachePoolManager loader;

    public CheckResultTask(CachePoolManager loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The first entry is reported because AdCache keeps each placement list in descending
        // price order. An empty list yields a failed result with the no-ad waterfall error and sub
        // code 0.
        List<CacheBean> ads = loader.getCachePool().getAds(loader.placementId);
        if (ads.size() != 0) {
            // The listener is read once into a local, so the null check and the callback use the
            // same reference.
            AdListener2 tempListener = loader.listener;

            if (tempListener != null) {
                tempListener.onLoadResult(OptStatus.STATUS_SUCCESS, ads.get(0).getAd().getReportData(), null);
            }
        } else {
            AdListener2 tempListener = loader.listener;

            if (tempListener != null) {
                tempListener.onLoadResult(OptStatus.STATUS_FAILED, null, new AdError2(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getMsg()));
            }
        }
    }
}
