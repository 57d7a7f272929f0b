/*
 * A Runnable that passes the payload of a BidInfo to an MBBidNewInterstitialHandler's loadFromBid
 * when run, so a bid load can be queued as one task. The payload is read when the task runs, not
 * when it is built.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.jalvator.ads.bid.BidInfo;

public final class MintegralBidNewInterstitialTask implements Runnable {
    public final MBBidNewInterstitialHandler handler;
    public final BidInfo bidPayload;

    @Override
    public final void run() {
        this.handler.loadFromBid(this.bidPayload.getPayload());
    }

    public MintegralBidNewInterstitialTask(MBBidNewInterstitialHandler handler, BidInfo bidPayload) {
        this.handler = handler;
        this.bidPayload = bidPayload;
    }
}
