/*
 * Sends the outcome of a client-side auction back to the Pangle native ad that bid in it. The
 * framework's loss reason becomes the code string expected by the ad's loss call, together with
 * the competing price and network name.
 */
package com.jalvator.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.bid.BidResultListener;

/**
 * 信息汇报
 * com.jalvator.ads.adapter.pangle.PangleNativeBidListener
 */
class PangleNativeBidListener  implements BidResultListener {
    final PAGNativeAd nativeAd;
    PangleNativeBidListener(PangleNativeAdapter adapter, PAGNativeAd pagNativeAd) {
        this.nativeAd = pagNativeAd;
    }

    @Override
    public void onLoss(OptAdInfoInner adInfo, OptAdInfoInner lossAdResultInfo, BidLoseReason bidLoseReason) {
        String lossReason;
        // BID_WIN_NOT_SHOW maps to "2", a load failure or timeout to "1", and every other reason,
        // null included, to "102".
        if (bidLoseReason == BidLoseReason.BID_WIN_NOT_SHOW) {
            lossReason = "2";
        } else if (bidLoseReason == BidLoseReason.AD_LOAD_FAIL || bidLoseReason == BidLoseReason.TIMEOUT) {
            lossReason = "1";
        } else {
            lossReason = "102";
        }
        // The competitor's real eCPM is sent together with a name derived from its platform id by
        // PangleUtils.getNetworkName.
        if (lossAdResultInfo != null) {
            double lossPrice = lossAdResultInfo.getRealEcpm();
            int networkId = lossAdResultInfo.getPlatformId();
            String networkName = PangleUtils.getNetworkName(networkId);
            nativeAd.loss(lossPrice, lossReason, networkName);
        } else {
            // When no competitor info is given, the loss carries price 0.0 and an empty network
            // name.
            nativeAd.loss(0.0, lossReason, "");
        }
    }

    @Override
    public void onWin(OptAdInfoInner ourAdResultInfo, OptAdInfoInner secondRealPriceAdResultInfo) {
        // The winner is told the second-price result's real eCPM, or 0.0 if there is none.
        if (secondRealPriceAdResultInfo != null) {
            double secondPrice = secondRealPriceAdResultInfo.getRealEcpm();
            nativeAd.win(secondPrice);
        } else {
            nativeAd.win(0.0);
        }
    }
}
