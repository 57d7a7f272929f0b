/*
 * Maps each ad format the mediation core asks for to its AdMob adapter, passing the caller's
 * listener into the new adapter so it receives that adapter's load, show and revenue
 * notifications. Fullscreen requests are served by the rewarded-interstitial adapter. Error
 * messages are reduced to a keyword by AdErrorMatcher. The bidding hooks and getSdkClass return
 * null and initSdk is empty. MobileAds is started in AdMobAdPlatform.doInit, whose getAdapterClass
 * names this class.
 */
package com.jalvator.ads.adapter.admob;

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

public class AdMobAdFactory extends AdPlatform {
    @Override
    public AdsAppOpen<?> createAppOpen(AdsListener listener) {
        return new AdMobAppOpen(listener);
    }

    @Override
    public AdsBanner<?> createBanner(AdsListener listener) {
        return new AdMobBanner(listener);
    }

    @Override
    public AdsInterstitial<?> createInterstitial(AdsListener listener) {
        return new AdMobInterstitial(listener);
    }

    /**
     * Native is the only format built with an AdsBiddingListener, and AdMobNative calls
     * notifyBidWon from its onAdOpened callback.
     */
    @Override
    public AdsNative<?> createNative(AdsBiddingListener listener) {
        return new AdMobNative(listener);
    }

    @Override
    public AdsRewarded<?> createRewarded(AdsListener listener) {
        return new AdMobRewardedAd(listener);
    }

    @Override
    public AdsFullscreen<?> createFullscreen(AdsListener listener) {
        return new AdMobRewardedInterstitialAd(listener);
    }

    @Override
    public String resolveErrorPosition(String errorMessage) {
        return AdErrorMatcher.findErrorKeyword(errorMessage);
    }

    @Override
    public String buildBidRequest(String adUnitId, OptAdInfoInner info, double floorPrice) {
        return null;
    }

    @Override
    public  Class<? extends AdSdk> getSdkClass() {
        return null;
    }

    @Override
    public void initSdk(Application application) {
    }

    @Override
    public String buildLossNotice(String adUnitId, OptAdInfoInner info, double rivalPrice, BidLoseReason reason) {
        return null;
    }

    @Override
    public String buildWinNotice(String adUnitId, OptAdInfoInner info, double rivalPrice) {
        return null;
    }
}
