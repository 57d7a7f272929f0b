/*
 * Runnable that delivers one ad's successful load to the loader's listener through onAdResult,
 * with a null error.
 */
package com.jalvator.ads.cache;

import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.optAdApi.listener.AdResultListener;

/**
 *  加载成功后通知成功
 */
public final class SuccessCallbackTask implements Runnable{
    public final CachePoolManager loader;
    public final AdInfo adInfo;

    public SuccessCallbackTask(CachePoolManager loader, AdInfo adInfo) {
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        AdListener2 tempListener = loader.listener;
        // Only AdResultListener implementations receive this. Other listeners, and null, are
        // skipped silently.
        if (tempListener instanceof AdResultListener) {
            ((AdResultListener) tempListener).onAdResult(OptStatus.STATUS_SUCCESS, adInfo, null);
        }
    }
}
