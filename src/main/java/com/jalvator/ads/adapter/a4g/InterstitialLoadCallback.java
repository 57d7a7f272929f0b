/*
 * Receives the result of an interstitial load. On success it stores the ad on the adapter,
 * attaches the paid-event and full-screen callbacks, and then reports success. On failure it
 * reports -1001 with the SDK error code.
 */
package com.jalvator.ads.adapter.a4g;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;

class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    final InterstitialAdapter owner;
    final String adId;
    InterstitialLoadCallback(InterstitialAdapter owner,String adId) {
        super();
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.d("third", new StringBuilder("[A4G] [插页] 加载失败，adId：")
                .append(adId).append(" code：").append(loadAdError.getCode()).append(" message：")
                .append(loadAdError.toString()).toString());
        // Only the error text goes in the message, unlike the banner path, which adds a prefix.
        owner.notifyLoadFailed(-1001, loadAdError.getCode(), loadAdError.toString());
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdLog.d("third", new StringBuilder("[A4G] [插页] 加载成功，adId：").append(adId)
                .toString());

        // Stored before the success notification, so a listener that shows the ad straight away
        // finds it in the field.
        owner.ad = interstitialAd;
        // Both callbacks are attached before notifyLoadSucceeded, so a show started from that
        // notification already reports revenue and full-screen events.
        interstitialAd.setOnPaidEventListener(new InterstitialPaidEventListener(this,interstitialAd));
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
        owner.notifyLoadSucceeded();
    }
}
