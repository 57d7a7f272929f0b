/*
 * A Runnable that loads a bid interstitial video. When run, it reads the payload from the BidInfo
 * and passes it to the handler's loadFromBid; the interstitial video adapter queues it after
 * attaching a listener.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.jalvator.ads.bid.BidInfo;

public final class MintegralBidInterstitialVideoTask implements Runnable {
    public final MBBidInterstitialVideoHandler handler;
    public final BidInfo bidPayload;

    @Override
    public final void run() {
        this.handler.loadFromBid(this.bidPayload.getPayload());
    }

    public MintegralBidInterstitialVideoTask(MBBidInterstitialVideoHandler handler, BidInfo bidPayload) {
        this.handler = handler;
        this.bidPayload = bidPayload;
    }
}
