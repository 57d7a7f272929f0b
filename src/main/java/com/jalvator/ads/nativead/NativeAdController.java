/*
 * Ties one native placement to the shared CachePoolManager loading logic. NativeAd2.load creates
 * or reuses one controller per placement and calls setResult, which starts a load round. Each
 * waterfall instance becomes a NativeCacheBean. The pool these beans fill is NativeAdCache, the
 * same singleton that NativeAd2 reads in isLoaded and show.
 */
package com.jalvator.ads.nativead;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.cache.AdController;
import com.jalvator.ads.cache.CachePoolManager;
import com.jalvator.ads.cache.nativead.NativeAdCache;
import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;
import com.jalvator.ads.cache3.NativeCacheBean;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.runtime.listener.CacheStateListener;

/**
 * The load controller of one native placement: its waterfall fills NativeAdCache.
 */
public class NativeAdController extends CachePoolManager implements AdController {

    public NativeAdController(String placementId) {
        super(placementId);
    }

    @Override
    public void setResult(boolean autoLoad, AdListener2 listener) {
        // NativeAd2 passes its forceLoad flag here, and the listener of the latest call replaces
        // any earlier one.
        this.autoLoad = autoLoad;
        this.listener = listener;
        start(false);
    }

    @Override
    public boolean isFinished() {
        return super.isFinished();
    }

    @Override
    public void cancel() {
        // Cleared before stopping, so a cancelled controller keeps autoLoad false until setResult
        // sets it again.
        this.autoLoad = false;
        stopWork();
    }

    @Override
    protected CacheBean loadSingleAd(Context context, long startTime, String placementId, String loadId, OptAdInfoInner controlData, CacheStateListener listener) {
        return new NativeCacheBean(startTime, placementId, loadId, controlData, this.requestId, null);
    }

    @Override
    protected AdCache getCachePool() {
        return NativeAdCache.getInstance();
    }
}
