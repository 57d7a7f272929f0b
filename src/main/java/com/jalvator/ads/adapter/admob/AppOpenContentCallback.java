/*
 * Forwards full-screen events of a loaded app open ad to the AdMobAppOpen held by its
 * AppOpenLoadCallback, turning each click, dismissal, show and show failure into one notify call.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

class AppOpenContentCallback extends FullScreenContentCallback {
    final AppOpenLoadCallback owner;

    AppOpenContentCallback(AppOpenLoadCallback appOpenLoadCallback) {
        this.owner = appOpenLoadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        this.owner.ad.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLog.e(this.owner.ad.logTag, "The ad was dismissed.");
        this.owner.ad.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.e(this.owner.ad.logTag, "The ad failed to show.");
        // Show failures use -4001 with the SDK code, and a message made of the log tag, the unit
        // id kept by the load callback and the SDK error text.
        this.owner.ad.notifyShowFailed(-4001, adError.getCode(), this.owner.ad.logTag + " | adId = " + this.owner.adUnitId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLog.d(this.owner.ad.logTag, "The ad was shown.");
        this.owner.ad.notifyShown();
    }
}
