/*
 * Passes full-screen events of a rewarded interstitial ad back to the owning
 * AdMobRewardedInterstitialAd through the load callback's runnable. Clicks, dismissal and display
 * become the matching notify calls. A failed show is reported with -4001, the SDK error code, and
 * a message carrying the log tag and unit id.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback{

    final AdMobRewardedInterstitialAd.LoadCallback parent;

    RewardedInterstitialFullScreenCallback(final AdMobRewardedInterstitialAd.LoadCallback loadCallback){
        parent = loadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        parent.runnable.ad.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        AdLog.e(parent.runnable.ad.logTag,"The ad was dismissed.");
        parent.runnable.ad.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        AdLog.e(parent.runnable.ad.logTag,"The ad failed to show.");
        parent.runnable.ad.notifyShowFailed(-4001,adError.getCode(),parent.runnable.ad.logTag +" | adId = "+parent.runnable.adUnitId+" | "+adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The held ad is dropped before notifyShown, so getAdUnitId returns null once the ad has
        // been displayed.
        parent.runnable.ad.rewardedInterstitialAd = null;
        AdLog.d(parent.runnable.ad.logTag,"The ad was shown.");
        parent.runnable.ad.notifyShown();
    }
}
