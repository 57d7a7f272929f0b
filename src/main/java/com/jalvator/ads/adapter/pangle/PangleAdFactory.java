/*
 * Acts as the Pangle platform's factory, creating one adapter per ad format and naming PangleSdk
 * as the SDK class. It also fills the auction macros in bid notice URL templates. Fullscreen has
 * no adapter and returns null, and initSdk does nothing. Each of the three notice builders returns
 * null when given a null template. Otherwise it puts platformEcpm into ${AUCTION_PRICE} and
 * ${MIN_BID_TO_WIN}, and a code into ${AUCTION_LOSS}: 0 for request and win notices, and a
 * reason-based code for loss notices.
 */
package com.jalvator.ads.adapter.pangle;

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
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.ad.AdSdk;

public class PangleAdFactory extends AdPlatform {

    @Override
    public void initSdk(Application application) {
    }

    @Override
    public AdsInterstitial<?> createInterstitial(AdsListener listener) {
        return new PangleInterstitialAdapter(listener);
    }

    @Override
    public AdsAppOpen<?> createAppOpen(AdsListener listener) {
        return new PangleAppOpenAd(listener);
    }

    @Override
    public AdsRewarded<?> createRewarded(AdsListener listener) {
        return new PangleRewardedAdapter(listener);
    }

    @Override
    public AdsBanner<?> createBanner(AdsListener listener) {
        return new PangleBannerAd(listener);
    }

    @Override
    public AdsNative<?> createNative(AdsBiddingListener listener) {
        return new PangleNativeAdapter(listener);
    }

    @Override
    public AdsFullscreen<?> createFullscreen(AdsListener listener) {
        // Callers asking for the fullscreen format get null and must handle that.
        return null;
    }

    @Override
    public Class<? extends AdSdk> getSdkClass() {
        return PangleSdk.class;
    }

    @Override
    public String resolveErrorPosition(String errorMessage) {
        // Keyword matching is delegated to PangleUtils.findErrorKeyword.
        return PangleUtils.findErrorKeyword(errorMessage);
    }

    @Override
    public String buildBidRequest(String bidNoticeEcpm, OptAdInfoInner dataInfo, double platformEcpm) {
        // Example: with platformEcpm 1.5, "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" becomes
        // "p=1.5&l=0"; a null template returns null.
        return bidNoticeEcpm == null ? null : bidNoticeEcpm
                .replace("${AUCTION_PRICE}", Double.toString(platformEcpm))
                .replace("${MIN_BID_TO_WIN}", Double.toString(platformEcpm))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public String buildLossNotice(String bidLostEcpm, OptAdInfoInner dataInfo, double platformEcpm, BidLoseReason reason) {
        if (bidLostEcpm == null) {
            return null;
        }

        // Any reason other than the two checked below, including a null reason, keeps the loss
        // code 2.
        int lostType = 2;
        if (reason == BidLoseReason.LOST_TO_HIGHER_BIDDER) {
            // LOST_TO_HIGHER_BIDDER maps to 102, and AD_LOAD_FAIL maps to 9 on the next branch.
            lostType = 102;
        } else if (reason == BidLoseReason.AD_LOAD_FAIL) {
            lostType = 9;
        }

        // Example: with reason AD_LOAD_FAIL and platformEcpm 2.0,
        // "${AUCTION_PRICE}/${AUCTION_LOSS}" becomes "2.0/9".
        return bidLostEcpm
                .replace("${AUCTION_PRICE}", Double.toString(platformEcpm))
                .replace("${MIN_BID_TO_WIN}", Double.toString(platformEcpm))
                .replace("${AUCTION_LOSS}", Integer.toString(lostType));
    }
    
    @Override
    public String buildWinNotice(String bidWinEcpm, OptAdInfoInner dataInfo, double platformEcpm) {
        return bidWinEcpm == null ? null : bidWinEcpm
                .replace("${AUCTION_PRICE}", Double.toString(platformEcpm))
                .replace("${MIN_BID_TO_WIN}", Double.toString(platformEcpm))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }
}
