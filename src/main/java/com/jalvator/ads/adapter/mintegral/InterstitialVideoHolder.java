/*
 * Holds either a plain or a bid interstitial-video handler, depending on which constructor was
 * used, and lets the caller detach the reward-video listener from it.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

public class InterstitialVideoHolder {
    private MBInterstitialVideoHandler handler;
    private MBBidInterstitialVideoHandler bidHandler;

    public InterstitialVideoHolder(MBInterstitialVideoHandler handler) {
        this.handler = handler;
    }

    public InterstitialVideoHolder(MBBidInterstitialVideoHandler bidHandler) {
        this.bidHandler = bidHandler;
    }


    /**
     * Detaches the listener by setting it to null on whichever handler is non-null, so that
     * handler stops calling back into the old listener.
     */
    public void clearListener(InterstitialVideoListener listener) {
        if (handler != null) {
            handler.setRewardVideoListener(null);
        }

        if (bidHandler != null) {
            bidHandler.setRewardVideoListener(null);
        }
    }
}
