package com.jalvator.ads.bid;

import com.jalvator.ads.ad.data.OptAdInfoInner;

/**
 * Win and loss notice of one bid, so the bidding network can be told the outcome.
 */
public interface BidResultListener {
    void onBidWin(OptAdInfoInner winLoaded, OptAdInfoInner lossLoaded);

    void onBidLose(OptAdInfoInner winLoaded, OptAdInfoInner lossLoaded, BidLoseReason reason);
}
