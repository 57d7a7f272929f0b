/*
 * Loads AppLovin native ads through a MaxNativeAdLoader built on the main thread, with
 * NativeRevenueListener and NativeAdListener reporting back into this adapter. NativeAdListener
 * writes nativeAd and nativeAdView on each successful load, getAdView returns that view, and
 * destroy frees the ad through the loader.
 */
package com.jalvator.ads.adapter.max;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;

import java.util.Map;

/**
 * Keeps the loader and the latest loaded MaxAd with its view. The listener swaps nativeAd, and
 * destroy releases it through the same loader.
 */
public class MaxNativeAdapter extends AdsNative<MaxAd> {
    MaxNativeAdLoader nativeAdLoader;
    MaxAd nativeAd;
    /**
     * Can be null even after a successful load, because the SDK passes a nullable view to
     * onNativeAdLoaded.
     */
    MaxNativeAdView nativeAdView;
    final String logTag = MaxNativeAdapter.class.getSimpleName();

    public MaxNativeAdapter(AdsBiddingListener adListener) {
        super(adListener);
    }

    @Override
    public void destroy() {
        // The ad is freed through the loader, so both must exist; with no loaded ad nothing
        // happens, and the loader itself is never cleared.
        if (nativeAd != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
            nativeAdView = null;
        }
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public View getAdView() {
        return nativeAdView;
    }

    @Override
    public void load(String adUnitId, Map<String, Object> metadata) {
        // Everything runs inside the main-thread task, so nativeAdLoader stays null until that
        // task executes.
        AdThreadUtil.runOnMainThread(() -> {
            Context context = AdManager.getInstance().getContext();
            nativeAdLoader = new MaxNativeAdLoader(adUnitId, context);
            nativeAdLoader.setRevenueListener(new NativeRevenueListener(this));
            nativeAdLoader.setNativeAdListener(new NativeAdListener(this));

            if (metadata != null) {
                try {
                    String cpmForFloor = (String) metadata.get("arg_cpm_for_floor");
                    // A missing key sends null; a non-String value throws and is ignored, so
                    // loading proceeds anyway.
                    nativeAdLoader.setExtraParameter("jC7Fp", cpmForFloor);
                } catch (Exception e) {
                }
            }
            nativeAdLoader.loadAd();
        });
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
        //Do nothing
    }
}
