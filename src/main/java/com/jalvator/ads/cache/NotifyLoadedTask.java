/*
 * Runnable that tells the loader's listener one ad has loaded, passing the ad info given at
 * construction. A null listener is skipped.
 */
package com.jalvator.ads.cache;

import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.listener.AdListener2;

/**
 *  加载成功后通知成功
 */
public final class NotifyLoadedTask implements Runnable{
    public final CachePoolManager loader;
    public final AdInfo adInfo;

    public NotifyLoadedTask(CachePoolManager loader, AdInfo adInfo) {
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        // The listener is read once, so the check and the call see the same reference.
        AdListener2 tempListener = loader.listener;
        if (tempListener != null) {
            tempListener.onAdLoaded(adInfo);
        }
    }
}
