package com.jalvator.ads.bid;

import com.jalvator.ads.ad.data.OptAdInfoInner;

/**
 * Win and loss notice of one bid, so the bidding network can be told the outcome.
 */
public interface BidResultListener {
    /**
     * BidS2SNotifier ignores both arguments and only calls the bid's address.
     */
    void onWin(OptAdInfoInner currentAdObj, OptAdInfoInner winAdObj);

    void onLoss(OptAdInfoInner currentAdObj, OptAdInfoInner winAdObj, BidLoseReason reason);
}
