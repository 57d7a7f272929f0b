/*
 * Adapts an Ad Manager interstitial. load stores the id and runs an InterstitialLoadTask on
 * TaskExecutor. When loading succeeds, InterstitialLoadCallback writes the ad into the
 * package-visible ad field, which show, getAdUnitId and destroy read. InterstitialCallback reads
 * tag to label show-failure messages.
 */
package com.jalvator.ads.adapter.a4g;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.Map;

public class InterstitialAdapter extends AdsInterstitial<AdManagerInterstitialAd> {
    final String tag = InterstitialAdapter.class.getSimpleName();
    AdManagerInterstitialAd ad = null;
    private String adId = "";

    public InterstitialAdapter(AdsListener listener) {
        super(listener);
    }

    @Override
    public void loadWithBid(String adId, BidInfo bidInfo) {

    }

    @Override
    public void destroy() {
        if (ad!=null){
            ad = null;
        }
    }

    /**
     * Gives the mediation adapter class name of the loaded response. It returns null when nothing
     * is loaded, there is no response info, or the lookup throws.
     */
    @Override
    public String getAdUnitId() {
        if (ad == null) {
            return null;
        }
        if (ad.getResponseInfo() == null) {
            return null;
        }
        try {
            return ad.getResponseInfo().getMediationAdapterClassName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void load(String adId, Map<String, Object> extras) {
        // Recorded before the task is queued, so show's log lines carry the id.
        this.adId = adId;
        TaskExecutor.execute(new InterstitialLoadTask(this,adId));
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        AdLog.d("third", new StringBuilder("[A4G] [插页] 开始调用show，adId：").append(adId).toString());
        if (ad != null && activity!=null) {
            AdLog.d("third", new StringBuilder("[A4G] [插页] 开始show，adId：").append(adId).toString());
            ad.show(activity);
            return true;
        }
        return false;
    }
}
