/*
 * Forwards full-screen events of an interstitial to the adapter reached through
 * owner.owner.adapter. Each click, dismissal, show and show failure becomes one notify call, as in
 * AppOpenContentCallback.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialOwner owner;

    InterstitialContentCallback(InterstitialOwner interstitialOwner) {
        this.owner = interstitialOwner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        this.owner.owner.adapter.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLog.e(this.owner.owner.adapter.logTag, "The ad was dismissed.");
        this.owner.owner.adapter.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.e(this.owner.owner.adapter.logTag, "The ad failed to show.");
        // Show failures use -4001 with the SDK code, and a message made of the log tag, the unit
        // id held two levels up and the SDK error text.
        this.owner.owner.adapter.notifyShowFailed(-4001, adError.getCode(), this.owner.owner.adapter.logTag + " | adId = " + this.owner.owner.adUnitId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLog.d(this.owner.owner.adapter.logTag, "The ad was shown.");
        this.owner.owner.adapter.notifyShown();
    }
}
