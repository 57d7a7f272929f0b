/*
 * Base for one ad network's adapter: it starts the network's SDK and creates the network's object
 * for each ad format (banner, fullscreen, app-open, interstitial, rewarded and native). It also
 * turns bid data into the network's request, win-notice and loss-notice strings. The SDK wrapper
 * is built lazily by reflection from the class that getSdkClass returns, then kept for later
 * calls.
 */
package com.jalvator.ads.optActualAd.ad;

import android.app.Application;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsFullscreen;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

public abstract class AdPlatform {
    private AdSdk sdk;

    /**
     * Synchronized so concurrent first calls build a single instance. If reflection fails, this
     * returns null and the next call tries again, because the field stays null.
     */
    public synchronized AdSdk getSdk() {
        if (sdk == null) {
            try {
                sdk = getSdkClass().newInstance();
            } catch (Exception e) {
                // on failure sdk stays null
            }
        }
        return sdk;
    }

    public abstract void initSdk(Application context);

    public abstract Class<? extends AdSdk> getSdkClass();

    public abstract String resolveErrorPosition(String errorMessage);

    public abstract AdsBanner<?> createBanner(AdsListener listener);

    public abstract AdsFullscreen<?> createFullscreen(AdsListener listener);

    public abstract AdsAppOpen<?> createAppOpen(AdsListener listener);

    public abstract AdsInterstitial<?> createInterstitial(AdsListener listener);

    public abstract AdsRewarded<?> createRewarded(AdsListener listener);

    public abstract AdsNative<?> createNative(AdsBiddingListener listener);

    /**
     * Each build method takes a notice or request id, the ad info and a price, and returns the
     * string for that bid step; the loss notice also gets the reason.
     */
    public abstract String buildBidRequest(String bidRequestId, OptAdInfoInner optAdInfo, double floorPrice);

    public abstract String buildWinNotice(String bidWinNotice, OptAdInfoInner optAdInfo, double finalPrice);

    public abstract String buildLossNotice(String bidLossNotice, OptAdInfoInner optAdInfo, double finalPrice, BidLoseReason reason);
}
