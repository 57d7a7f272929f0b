/*
 * Builds the AppLovin MAX adapter for each requested ad format and passes the caller's listener
 * into it. Rewarded, interstitial, app open, banner and native requests each get a new adapter,
 * while fullscreen and every bid-related builder return null. initSdk does nothing; the SDK setup
 * shown here lives in MaxAdPlatform.doInit.
 */
package com.jalvator.ads.adapter.max;

import android.app.Application;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.ad.AdSdk;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsFullscreen;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

public class MaxAdFactory extends AdPlatform {

    /**
     * Empty, so calling it has no effect on the AppLovin SDK.
     */
    @Override
    public void initSdk(Application application) {

    }

    @Override
    public AdsRewarded<?> createRewarded(AdsListener listener) {
        return new MaxRewardedAdapter(listener);
    }

    @Override
    public AdsInterstitial<?> createInterstitial(AdsListener listener) {
        return new MaxInterstitialAdapter(listener);
    }

    @Override
    public AdsAppOpen<?> createAppOpen(AdsListener listener) {
        return new MaxAppOpenAdapter(listener);
    }

    @Override
    public AdsBanner<?> createBanner(AdsListener listener) {
        return new MaxBannerAdapter(listener);
    }

    /**
     * Native takes an AdsBiddingListener rather than an AdsListener, matching the MaxNativeAdapter
     * constructor.
     */
    @Override
    public AdsNative<?> createNative(AdsBiddingListener listener) {
        return new MaxNativeAdapter(listener);
    }

    /**
     * Null means no fullscreen adapter exists for this platform, so callers receive no object to
     * load.
     */
    @Override
    public AdsFullscreen<?> createFullscreen(AdsListener listener) {
        return null;
    }

    /**
     * No bid request is built here, and each adapter's loadWithBid also does nothing.
     */
    @Override
    public String buildBidRequest(String demandId, OptAdInfoInner adUnit, double floorPrice) {
        return null;
    }

    @Override
    public String buildLossNotice(String biddingResponse, OptAdInfoInner adUnit, double actualPrice, BidLoseReason lossReason) {
        return null;
    }

    @Override
    public String buildWinNotice(String biddingResponse, OptAdInfoInner adUnit, double actualPrice) {
        return null;
    }

    @Override
    public Class<? extends AdSdk> getSdkClass() {
        return null;
    }

    @Override
    public String resolveErrorPosition(String errorMessage) {
        return null;
    }
}
