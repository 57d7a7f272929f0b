package com.jalvator.ads.bid;

import android.util.LongSparseArray;

/**
 * Result of one bid round: the bids that came back, keyed by instance id.
 */
public interface BidCallback {
    /**
     * Called once per round with the round's own copy; empty when no bid came back.
     */
    void onBidComplete(LongSparseArray<BidInfo> bids);
}
