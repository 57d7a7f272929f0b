/*
 * A Runnable queued by MintegralRewardVideoAdapter.loadWithBid. When run, it reads the BidInfo
 * payload and calls loadFromBid on a reward handler that already has its mute, listener and reward
 * options set.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.jalvator.ads.bid.BidInfo;

public final class MintegralBidRewardVideoTask implements Runnable {
    public final MBBidRewardVideoHandler handler;
    public final BidInfo bidPayload;

    @Override
    public final void run() {
        this.handler.loadFromBid(this.bidPayload.getPayload());
    }

    public MintegralBidRewardVideoTask(MBBidRewardVideoHandler handler, BidInfo bidPayload) {
        this.handler = handler;
        this.bidPayload = bidPayload;
    }
}
