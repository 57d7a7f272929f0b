/*
 * Factory that the mediation layer uses to get Facebook ad objects for each format and to fill bid
 * URLs. Interstitial, rewarded, banner and native requests each get a new adapter bound to the
 * given listener, while app-open and fullscreen return null. The three URL builders share one
 * placeholder scheme and differ only in the loss code they write.
 */
package com.jalvator.ads.adapter.facebook;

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

public class FacebookAdFactory extends AdPlatform {
    public FacebookAdFactory() {
    }

    /**
     * 该广告平台sdk的ad Load Manager 的实现类
     */
    @Override
    public AdsAppOpen<?> createAppOpen(AdsListener loadListener) {
        // No app-open adapter is created here, so callers receive null.
        return null;
    }

    /**
     * 该广告平台sdk的ad Load Manager 的实现类
     */
    @Override
    public AdsInterstitial<?> createInterstitial(AdsListener loadListener) {
        return new FacebookInterstitialAd(loadListener);
    }

    /**
     * 该广告平台sdk的ad Load Manager 的实现类
     */
    @Override
    public AdsRewarded<?> createRewarded(AdsListener loadListener) {
        return new FacebookRewardedAd(loadListener);
    }

    /**
     * 该广告平台sdk的ad Load Manager 的实现类
     */
    @Override
    public AdsFullscreen<?> createFullscreen(AdsListener loadListener) {
        // Fullscreen also yields null.
        return null;
    }

    /**
     * 该广告平台sdk的ad Load Manager 的实现类
     */
    @Override
    public AdsBanner<?> createBanner(AdsListener loadListener) {
        return new FacebookBannerAd(loadListener);
    }

    @Override
    public AdsNative<?> createNative(AdsBiddingListener loadListener) {
        return new FacebookNativeAd(loadListener);
    }

    @Override
    public String buildBidRequest(String originBidRequest, OptAdInfoInner adInfo, double bidPrice) {
        if (originBidRequest == null) {
            return null;
        }

        // String.replace swaps every occurrence, and both price macros get the same value. For
        // example, bidPrice 1.5 becomes "1.5" and 2 becomes "2.0", while the loss macro becomes
        // "0".
        return originBidRequest.replace("${AUCTION_PRICE}", Double.toString(bidPrice))
                .replace("${MIN_BID_TO_WIN}", Double.toString(bidPrice))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public Class<? extends AdSdk> getSdkClass() {
        // Names the AdSdk subclass for this platform; initSdk below calls init on the object that
        // getSdk returns.
        return FacebookBidTokenProvider.class;
    }

    @Override
    public String buildLossNotice(String originLossNoticeUrl, OptAdInfoInner adInfo, double bidPrice, BidLoseReason reason) {
        if (originLossNoticeUrl == null) {
            return null;
        }
        // The loss code is 2 for any other reason, including a null reason; LOST_TO_HIGHER_BIDDER
        // gives 102 and AD_LOAD_FAIL gives 9. For example, a failed load at bidPrice 0.8 fills
        // "${AUCTION_LOSS}" with "9" and both price macros with "0.8".
        int code = 2;
        if (reason == BidLoseReason.LOST_TO_HIGHER_BIDDER) {
            code = 102;
        } else if (reason == BidLoseReason.AD_LOAD_FAIL) {
            code = 9;
        }
        return originLossNoticeUrl.replace("${AUCTION_PRICE}", Double.toString(bidPrice))
                .replace("${MIN_BID_TO_WIN}", Double.toString(bidPrice))
                .replace("${AUCTION_LOSS}", Integer.toString(code));

    }

    @Override
    public String buildWinNotice(String originWinNoticeUrl, OptAdInfoInner adInfo, double bidPrice) {
        if (originWinNoticeUrl == null) {
            return null;
        }

        // The win notice is built the same way as the bid request, with loss code 0.
        return originWinNoticeUrl.replace("${AUCTION_PRICE}", Double.toString(bidPrice))
                .replace("${MIN_BID_TO_WIN}", Double.toString(bidPrice))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public String resolveErrorPosition(String errorMessage) {
        // Throws if errorMessage is null, because the matcher calls contains on it directly.
        return ErrorKeywordMatcher.matchErrorKeyword(errorMessage);
    }

    @Override
    public void initSdk(Application application) {
        // Passes the application to the AdSdk instance supplied by the base class.
        getSdk().init(application);
    }
}
