package com.jalvator.ads.bid;

/**
 * Why a bid that came back did not end in a shown ad; passed to the bidder's loss notice.
 */
public enum BidLoseReason {
    /**
     * Passed to BidResultListener.onLoss; BidS2SNotifier calls the same loss address whatever the
     * reason.
     */
    LOST_TO_HIGHER_BIDDER,
    AD_LOAD_FAIL,
    BID_WIN_NOT_SHOW,
    TIMEOUT
}
