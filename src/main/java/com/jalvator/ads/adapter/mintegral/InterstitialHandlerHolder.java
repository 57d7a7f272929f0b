/*
 * Wraps either a plain or a bid interstitial handler so the adapter can show both kinds through
 * one call; each constructor sets only its own field and leaves the other null.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

public class InterstitialHandlerHolder {
    private MBNewInterstitialHandler handler;
    private MBBidNewInterstitialHandler bidHandler;

    public InterstitialHandlerHolder(MBNewInterstitialHandler handler) {
        this.handler = handler;
    }

    public InterstitialHandlerHolder(MBBidNewInterstitialHandler bidHandler) {
        this.bidHandler = bidHandler;
    }

    /**
     * A holder built by a constructor has exactly one non-null handler, so only the matching call
     * runs: show() for the plain handler, showFromBid() for the bid handler.
     */
    public void show() {
        if (handler != null) {
            handler.show();
        }

        if (bidHandler != null) {
            bidHandler.showFromBid();
        }
    }
}
