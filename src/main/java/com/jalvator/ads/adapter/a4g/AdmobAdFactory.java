/*
 * Ad-format factory for this network: banner, interstitial, app-open, rewarded and native requests
 * each get their own adapter wrapping the given listener. Fullscreen, the SDK class and all three
 * bid-notice builders return null, initSdk does nothing, and error messages are classified through
 * AdErrorFilter.
 */
package com.jalvator.ads.adapter.a4g;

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

public class AdmobAdFactory extends AdPlatform {
    @Override
    public AdsBanner<?> createBanner(AdsListener listener) {
        return new BannerAdapter(listener);
    }

    @Override
    public AdsInterstitial<?> createInterstitial(AdsListener listener) {
        return new InterstitialAdapter(listener);
    }

    @Override
    public AdsFullscreen<?> createFullscreen(AdsListener listener) {
        // No fullscreen adapter exists for this platform, so callers receive null.
        return null;
    }

    @Override
    public AdsAppOpen<?> createAppOpen(AdsListener listener) {
        return new AppOpenAdapter(listener);
    }

    @Override
    public AdsRewarded<?> createRewarded(AdsListener listener) {
        return new RewardedAdAdapter(listener);
    }

    @Override
    public AdsNative<?> createNative(AdsBiddingListener listener) {
        // Native alone takes an AdsBiddingListener rather than an AdsListener.
        return new NativeAdapter(listener);
    }

    @Override
    public Class<? extends AdSdk> getSdkClass() {
        return null;
    }

    @Override
    public String resolveErrorPosition(String errorMessage) {
        // Returns the first matching network-error pattern, or null when none matches; a null
        // message throws from matchNetworkError.
        return AdErrorFilter.matchNetworkError(errorMessage);
    }

    @Override
    public String buildBidRequest(String adUnitId, OptAdInfoInner targetInfo, double bidPrice) {
        // The bid request, win notice and loss notice builders all return null, so this platform
        // supplies no server-side bid payloads.
        return null;
    }

    @Override
    public String buildWinNotice(String adUnitId, OptAdInfoInner targetInfo, double bidPrice) {
        return null;
    }

    @Override
    public String buildLossNotice(String adUnitId, OptAdInfoInner targetInfo, double bidPrice, BidLoseReason reason) {
        return null;
    }

    @Override
    public void initSdk(Application application) {

    }
}
