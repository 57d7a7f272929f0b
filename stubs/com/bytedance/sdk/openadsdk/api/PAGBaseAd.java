// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
// What the ads share: no extra info (so no bidding price), bid results are taken and dropped,
// and a full-screen show opens the placeholder.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.AdPlaceholder;

public abstract class PAGBaseAd {
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void win(double auctionPrice) {
    }

    public void loss(double auctionPrice, String lossReason, String winBidder) {
    }

    protected void showPlaceholder(Activity activity, PAGAdInteractionListener listener) {
        final PAGAdInteractionListener l = listener;
        if (l == null) {
            AdPlaceholder.show(activity, () -> { }, () -> { }, () -> { });
        } else {
            AdPlaceholder.show(activity, l::onAdShowed, l::onAdClicked, l::onAdDismissed);
        }
    }
}
