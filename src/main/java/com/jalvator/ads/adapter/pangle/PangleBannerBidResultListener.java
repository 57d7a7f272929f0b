/*
 * Sends the framework's auction outcome to one loaded Pangle banner ad. A win reports the winner's
 * real eCPM, or 0 when there is no winner. A loss reports that eCPM, a loss code and the winner's
 * network name.
 */
package com.jalvator.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.bid.BidResultListener;

class PangleBannerBidResultListener implements BidResultListener {
    final PAGBannerAd ad;

    PangleBannerBidResultListener(PangleBannerAd owner, PAGBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void onLoss(OptAdInfoInner currentAdObj, OptAdInfoInner winAdObj, BidLoseReason reason) {
        // The loss code defaults to "102". BID_WIN_NOT_SHOW gives "2", and AD_LOAD_FAIL or TIMEOUT
        // gives "1".
        String auction_loss = "102";
        if (reason == BidLoseReason.BID_WIN_NOT_SHOW) {
            auction_loss = "2";
        } else if (reason == BidLoseReason.AD_LOAD_FAIL
                || reason == BidLoseReason.TIMEOUT) {
            auction_loss = "1";
        }
        if (winAdObj != null) {
            ad.loss(winAdObj.getRealEcpm(), auction_loss, PangleUtils.getNetworkName(winAdObj.getPlatformId()));
        } else {
            // With no winner object, the loss is reported with price 0 and an empty network name.
            ad.loss(0, auction_loss, "");
        }

    }

    @Override
    public void onWin(OptAdInfoInner currentAdObj, OptAdInfoInner winAdObj) {
        if (winAdObj != null) {
            ad.win(winAdObj.getRealEcpm());
        } else {
            ad.win(0);
        }
    }
}
