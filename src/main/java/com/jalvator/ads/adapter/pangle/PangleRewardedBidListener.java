/*
 * Reports the result of a client-side auction to the Pangle rewarded ad that bid in it. The
 * framework's loss reason is converted into the code string used by the ad's loss call, and the
 * competing price and network name are forwarded.
 */
package com.jalvator.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.bid.BidResultListener;

/**
 * 信息汇报
 * com.jalvator.ads.adapter.pangle.PangleRewardedBidListener
 */
class PangleRewardedBidListener implements BidResultListener {
    final PAGRewardedAd rewardedAd;
    PangleRewardedBidListener(PangleRewardedAdapter adapter, PAGRewardedAd pagRewardedAd) {
        this.rewardedAd = pagRewardedAd;
    }

    @Override
    public void onLoss(OptAdInfoInner adInfo, OptAdInfoInner lossAdResultInfo, BidLoseReason bidLoseReason) {
        String lossReason;
        // BID_WIN_NOT_SHOW maps to "2", a load failure or timeout to "1", and all other reasons,
        // null included, to "102".
        if (bidLoseReason == BidLoseReason.BID_WIN_NOT_SHOW) {
            lossReason = "2";
        } else if (bidLoseReason == BidLoseReason.AD_LOAD_FAIL || bidLoseReason == BidLoseReason.TIMEOUT) {
            lossReason = "1";
        } else {
            lossReason = "102";
        }
        // The competitor's real eCPM is sent along with the network name that
        // PangleUtils.getNetworkName derives from its platform id.
        if (lossAdResultInfo != null) {
            double lossPrice = lossAdResultInfo.getRealEcpm();
            int networkId = lossAdResultInfo.getPlatformId();
            String networkName = PangleUtils.getNetworkName(networkId);
            rewardedAd.loss(lossPrice, lossReason, networkName);
        } else {
            // With no competitor info, the loss is sent with price 0.0 and an empty network name.
            rewardedAd.loss(0.0, lossReason, "");
        }
    }

    @Override
    public void onWin(OptAdInfoInner ourAdResultInfo, OptAdInfoInner secondRealPriceAdResultInfo) {
        // The win call receives the second-price result's real eCPM, or 0.0 when that result is
        // absent.
        if (secondRealPriceAdResultInfo != null) {
            double secondPrice = secondRealPriceAdResultInfo.getRealEcpm();
            rewardedAd.win(secondPrice);
        } else {
            rewardedAd.win(0.0);
        }
    }
}
