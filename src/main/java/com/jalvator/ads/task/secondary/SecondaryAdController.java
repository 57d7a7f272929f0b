/*
 * Controller that plugs interstitial ads into CachePoolManager's loading: its cache pool is the
 * InterstitialAdCache singleton and each loaded ad becomes an InterstitialCacheBean. setResult
 * stores the auto-load flag and the listener before starting, and cancel clears auto-load and then
 * stops work.
 */
package com.jalvator.ads.task.secondary;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.runtime.listener.CacheStateListener;
import com.jalvator.ads.cache.AdController;
import com.jalvator.ads.cache.CachePoolManager;
import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache.interstitial.InterstitialAdCache;
import com.jalvator.ads.cache3.CacheBean;
import com.jalvator.ads.cache3.InterstitialCacheBean;
import com.jalvator.ads.optAdApi.listener.AdListener2;

public class SecondaryAdController extends CachePoolManager implements AdController {

    public SecondaryAdController(String placementId) {
        super(placementId);
    }

    @Override
    public void setResult(boolean autoLoad, AdListener2 listener) {
        this.autoLoad = autoLoad;
        this.listener = listener;
        // start always receives false, whatever autoLoad was passed; the argument is kept only in
        // the field.
        start(false);
    }

    @Override
    public boolean isFinished() {
        return super.isFinished();
    }


    @Override
    public void cancel() {
        this.autoLoad = false;
        stopWork();
    }

    @Override
    protected CacheBean loadSingleAd(Context context, long startTime, String placementId, String loadId, OptAdInfoInner controlData, CacheStateListener listener) {
        // The listener argument is not passed to the bean. requestId comes from the inherited
        // field, and the last argument is null.
        return new InterstitialCacheBean(context, startTime, placementId, loadId, controlData, this.requestId, null);
    }

    @Override
    protected AdCache getCachePool() {
        return InterstitialAdCache.getInstance();
    }
}
