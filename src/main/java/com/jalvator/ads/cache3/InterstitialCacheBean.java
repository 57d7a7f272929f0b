/*
 * Holds one cached interstitial ad and mirrors AppOpenCacheBean. createAd builds an
 * ActualAdInterstitial wired to a CacheAdListener. show displays it, marks the bean shown when the
 * ad returned an OptAd, and sends a show report with type code 2.
 */
package com.jalvator.ads.cache3;

import android.app.Activity;
import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdInterstitial;
import com.jalvator.ads.optAdApi.ad.OptAd;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.runtime.listener.CacheStateListener;

import java.util.UUID;

public class InterstitialCacheBean extends CacheBean<ActualAd> {

    public InterstitialCacheBean(Context context,
                                 long startTime, String scene, String placementId, OptAdInfoInner adInfo, UUID uuid,
                                 CacheStateListener listener) {
        super(startTime, scene, placementId, adInfo, uuid, listener);
        AdLog.d("InterstitialCacheBean 加载插页缓存 placementId = " + placementId);
    }

    @Override
    protected ActualAd createAd(OptAdInfoInner adInfo) {
        return new ActualAdInterstitial(adInfo.getPlatformId(), adInfo.getAdId(), new CacheAdListener(this));
    }

    public OptAd show(Activity activity, String scene, boolean isRewardedFailShow, AdShowListener listener) {
        ((ActualAdInterstitial) ad).setScene(scene);
        // isRewardedFailShow is passed through unchanged. A non-null OptAd counts as a successful
        // show for both setShown and the report.
        OptAd fetcher = ((ActualAdInterstitial) ad).show(activity, isRewardedFailShow, listener);
        setShown(fetcher != null);
        AdReporter.reportAdShow(startTime, this.scene, placementId, 2, uuid, adInfo, scene, fetcher != null);
        // The same OptAd, or null, goes back to InterstitialAd2.show.
        return fetcher;
    }
}
