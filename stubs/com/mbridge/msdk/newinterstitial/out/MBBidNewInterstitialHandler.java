// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler extends MBNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String bidToken) {
        // The bid token is ignored here; the real SDK loads the ad that won that bid.
        load();
    }

    public void showFromBid() {
        show();
    }
}
