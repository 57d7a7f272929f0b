// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
// There is no bid server here: every bid fails.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import standin.AdPlaceholder;

public class BidManager {
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
    }

    public BidManager(BannerBidRequestParams params) {
    }

    public BidManager(SplashBidRequestParams params) {
    }

    /** No bidding here, so there is no buyer id: empty. */
    public static String getBuyerUid(Context context) {
        return "";
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        final BidListennning l = listener;
        if (l != null) {
            // The real manager asks its bid server and can answer with onSuccessed.
            AdPlaceholder.post(() -> l.onFailed("no bid server: no network"));
        }
    }
}
