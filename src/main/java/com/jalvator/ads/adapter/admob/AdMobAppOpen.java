/*
 * Adapts an AdMob app open ad to the core's AdsAppOpen contract. load posts an AppOpenLoadTask to
 * the main thread. On success, AppOpenLoadCallback stores the ad in appOpenAd and attaches
 * paid-event and full-screen callbacks that forward events to this object's notify methods. show
 * then presents that stored ad.
 */
package com.jalvator.ads.adapter.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class AdMobAppOpen extends AdsAppOpen<AppOpenAd> {
    /**
     * Package-visible so AppOpenLoadCallback can assign it; null until a load succeeds and again
     * after destroy.
     */
    AppOpenAd appOpenAd;
    final String logTag = AdMobAppOpen.class.getSimpleName();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AdMobAppOpen(AdsListener adsListener) {
        super(adsListener);
    }

    @Override
    public void destroy() {
        if (this.appOpenAd != null) {
            this.appOpenAd = null;
        }
    }

    @Override
    public String getAdUnitId() {
        // Returns the mediation adapter class name of the loaded response, not the unit id given
        // to load, or null when there is no ad, no response info, or the lookup throws.
        AppOpenAd currentAd = this.appOpenAd;
        if (currentAd == null) {
            AdLog.d("AdMobAppOpen getMediationAdapterClassName mAppOpenAd == null");
            return null;
        } else if (currentAd.getResponseInfo() == null) {
            AdLog.d("AdMobAppOpen getMediationAdapterClassName mAppOpenAd.getResponseInfo() == null");
            return null;
        } else {
            try {
                String adapterClassName = this.appOpenAd.getResponseInfo().getMediationAdapterClassName();
                AdLog.d("AdMobAppOpen getMediationAdapterClassName mAppOpenAd.getResponseInfo().getMediationAdapterClassName() : " + adapterClassName);
                return adapterClassName;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public void load(int orientation, String adUnitId, Map<String, Object> map) {
        // Orientation 1 passes through and every other value becomes 2, so 0 and 3 both load with
        // 2.
        mHandler.post(new AppOpenLoadTask(this,
                adUnitId,
                orientation == 1 ? 1 : 2));
    }

    @Override
    public void loadWithBid(int orientation, String adUnitId, BidInfo bidInfo) {
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        AppOpenAd currentAd = this.appOpenAd;
        // Returns false when nothing is loaded or no activity is given; the stored ad is not
        // cleared after showing.
        if (currentAd == null || activity == null) {
            return false;
        }
        currentAd.show(activity);
        return true;
    }
}
