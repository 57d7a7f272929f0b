/*
 * Maps each ad format requested by the shared ad layer to a Mintegral adapter, and fills bid
 * callback templates with prices and loss codes. Each create method builds a new adapter wired to
 * the given listener; the native adapter gets the bidding listener instead. The three notice
 * builders share one substitution: every ${AUCTION_PRICE} and ${MIN_BID_TO_WIN} becomes the price
 * through Double.toString, and ${AUCTION_LOSS} becomes a reason code. A null template comes back
 * as null. SDK startup is handed to the object returned by getSdk.
 */
package com.jalvator.ads.adapter.mintegral;

import android.app.Application;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.ad.AdSdk;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsFullscreen;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;

public class MintegralAdFactory extends AdPlatform {

    @Override
    public AdsAppOpen<?> createAppOpen(AdsListener adsListener) {
        return new MintegralAppOpenAdapter(adsListener);
    }

    @Override
    public AdsBanner<?> createBanner(AdsListener adsListener) {
        return new MintegralBanner(adsListener);
    }

    @Override
    public AdsInterstitial<?> createInterstitial(AdsListener adsListener) {
        return new MintegralInterstitial(adsListener);
    }

    @Override
    public AdsNative<?> createNative(AdsBiddingListener biddingListener) {
        return new MintegralNative(biddingListener);
    }

    @Override
    public AdsRewarded<?> createRewarded(AdsListener adsListener) {
        return new MintegralRewardVideoAdapter(adsListener);
    }

    /**
     * Fullscreen requests are served by the interstitial video adapter.
     */
    @Override
    public AdsFullscreen<?> createFullscreen(AdsListener adsListener) {
        return new MintegralInterstitialVideoAdapter(adsListener);
    }

    /**
     * Returns null for every message, so no position is taken from this platform's errors.
     */
    @Override
    public String resolveErrorPosition(String errorMessage) {
        return null;
    }

    /**
     * Writes the same price into both price placeholders and 0 into the loss slot, so a price of
     * 2.0 turns "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" into "p=2.0&l=0". Double.toString switches
     * to scientific form below 0.001, so 0.0005 is written as "5.0E-4".
     */
    @Override
    public String buildBidRequest(String bidTemplate, OptAdInfoInner optAdInfo,
                                  double bidPrice) {
        if (bidTemplate == null) {
            return null;
        }
        return bidTemplate.replace("${AUCTION_PRICE}", Double.toString(bidPrice)).replace("${MIN_BID_TO_WIN}", Double.toString(bidPrice)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public Class<? extends AdSdk> getSdkClass() {
        return MintegralBidder.class;
    }

    /**
     * The loss code is 102 for LOST_TO_HIGHER_BIDDER, 9 for AD_LOAD_FAIL and 2 for any other
     * reason, null included. For example, winPrice 1.5 with LOST_TO_HIGHER_BIDDER turns
     * "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" into "p=1.5&l=102".
     */
    @Override
    public String buildLossNotice(String bidTemplate, OptAdInfoInner optAdInfo,
                                  double winPrice, BidLoseReason bloseReason) {
        if (bidTemplate == null) {
            return null;
        }
        int auctionLoss = 2;
        if (bloseReason == BidLoseReason.LOST_TO_HIGHER_BIDDER) {
            auctionLoss = 102;
        } else if (bloseReason == BidLoseReason.AD_LOAD_FAIL) {
            auctionLoss = 9;
        }
        return bidTemplate.replace("${AUCTION_PRICE}", Double.toString(winPrice)).replace("${MIN_BID_TO_WIN}", Double.toString(winPrice)).replace("${AUCTION_LOSS}", Integer.toString(auctionLoss));
    }

    /**
     * Gives the same text as buildBidRequest for the same price, since the loss code here is also
     * always 0.
     */
    @Override
    public String buildWinNotice(String bidTemplate, OptAdInfoInner adInfoInner, double finalPrice) {
        if (bidTemplate == null) {
            return null;
        }
        return bidTemplate.replace("${AUCTION_PRICE}", Double.toString(finalPrice)).replace("${MIN_BID_TO_WIN}", Double.toString(finalPrice)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public void initSdk(Application application) {
        getSdk().init(application);
    }
}
