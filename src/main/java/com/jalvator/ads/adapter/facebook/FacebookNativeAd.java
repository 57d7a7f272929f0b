/*
 * Loads a Facebook NativeAd for a placement, with or without a bid payload, and passes load, error
 * and click events to the bidding-aware base class. Impressions and media downloads are only
 * logged here, not forwarded. destroy frees the ad and clears the field.
 */
package com.jalvator.ads.adapter.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;

import java.util.Map;

public class FacebookNativeAd extends AdsNative<NativeAd> {

    private NativeAd nativeAd;
    /**
     * Per-instance tag that uses the class's simple name.
     */
    private final String TAG = FacebookNativeAd.class.getSimpleName();


    public FacebookNativeAd(AdsBiddingListener loadListener) {
        super(loadListener);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void load(String appKey, Map<String, Object> extra) {
        AdLog.d(TAG, "load : " + appKey);
        Context context = AdManager.getInstance().getContext();
        // Each load replaces the previous NativeAd reference.
        nativeAd = new NativeAd(context, appKey);
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener2())
                .build();
        nativeAd.loadAd(loadAdConfig);

    }

    @Override
    public void loadWithBid(String appKey, BidInfo bidInfo) {
        // bidInfo must be non-null, since its payload is read here and in withBid.
        AdLog.d(TAG + " loadWithBid : " + appKey + " | bidInfo.getBidid() :" + bidInfo.getPayload());

        Context context = AdManager.getInstance().getContext();
        nativeAd = new NativeAd(context, appKey);
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                .withBid(bidInfo.getPayload())
                .withAdListener(new NativeAdListener2())
                .build();
        nativeAd.loadAd(loadAdConfig);
    }

    @Override
    public String getAdUnitId() {
        // Returns an empty string, not null as the other Facebook adapters do.
        return "";
    }

    private class NativeAdListener2 implements NativeAdListener {


        @Override
        public void onMediaDownloaded(Ad ad) {
            AdLog.i(TAG, "onMediaDownloaded: ");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Errors use -1001 with the SDK's code and message, as in the other formats.
            notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            notifyLoadSucceeded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Only logged; no notifyImpression is sent for native ads here.
            AdLog.i(TAG, "onLoggingImpression: ");
        }
    }
}
