/*
 * Passes the AdMob interstitial load result of one load task to that task's adapter. A failure is
 * logged and reported with code -1001 plus the SDK's own error code. A success stores the ad on
 * the adapter, attaches the paid-event and full-screen listeners, then reports success.
 */
package com.jalvator.ads.adapter.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;

/**
 * Outcome of one interstitial load; the paid-event and full-screen listeners reach the adapter and
 * unit id through its load task.
 */
class InterstitialOwner extends InterstitialAdLoadCallback {
    final AdMobInterstitial.LoadTask owner;

    InterstitialOwner(AdMobInterstitial.LoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.e(owner.adapter.logTag, "onAdFailedToLoad errorMsg = " + loadAdError.toString());
        owner.adapter.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg,  onAdFailedToLoad errorMsg = " + loadAdError.toString());
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The ad is stored and its listeners set before notifyLoadSucceeded, so the adapter
        // already holds a ready ad when it is told the load worked.
        owner.adapter.interstitialAd = interstitialAd;
        interstitialAd.setOnPaidEventListener(new InterstitialPaidEventListener(this));
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
        owner.adapter.notifyLoadSucceeded();
    }
}
