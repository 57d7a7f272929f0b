/*
 * Relays the result of a client-side auction back to the Pangle interstitial ad that placed the
 * bid. It translates the framework's loss reason into the code string the ad's loss call takes,
 * and passes along the competing price and network name.
 */
package com.jalvator.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.bid.BidResultListener;

/**
 * 信息汇报
 * com.jalvator.ads.adapter.pangle.PangleInterstitialBidListener
 */
class PangleInterstitialBidListener implements BidResultListener {
    final PAGInterstitialAd pagAd;
    PangleInterstitialBidListener(PangleInterstitialAdapter adapter, PAGInterstitialAd pagNativeAd) {
        this.pagAd = pagNativeAd;
    }

    @Override
    public void onLoss(OptAdInfoInner adInfo, OptAdInfoInner lossAdResultInfo, BidLoseReason bidLoseReason) {
        String lossReason;
        // BID_WIN_NOT_SHOW maps to "2", a load failure or timeout to "1", and any other reason,
        // including null, to "102".
        if (bidLoseReason == BidLoseReason.BID_WIN_NOT_SHOW) {
            lossReason = "2";
        } else if (bidLoseReason == BidLoseReason.AD_LOAD_FAIL || bidLoseReason == BidLoseReason.TIMEOUT) {
            lossReason = "1";
        } else {
            lossReason = "102";
        }
        // The competitor's real eCPM and platform id are sent; its id is turned into a name by
        // PangleUtils.getNetworkName.
        if (lossAdResultInfo != null) {
            double lossPrice = lossAdResultInfo.getRealEcpm();
            int networkId = lossAdResultInfo.getPlatformId();
            String networkName = PangleUtils.getNetworkName(networkId);
            pagAd.loss(lossPrice, lossReason, networkName);
        } else {
            // With no competitor info, the loss is reported with price 0.0 and an empty network
            // name.
            pagAd.loss(0.0, lossReason, "");
        }
    }

    @Override
    public void onWin(OptAdInfoInner ourAdResultInfo, OptAdInfoInner secondRealPriceAdResultInfo) {
        // The win call gets the real eCPM of the second-price result, or 0.0 when none is given.
        if (secondRealPriceAdResultInfo != null) {
            double secondPrice = secondRealPriceAdResultInfo.getRealEcpm();
            pagAd.win(secondPrice);
        } else {
            pagAd.win(0.0);
        }
    }
}
