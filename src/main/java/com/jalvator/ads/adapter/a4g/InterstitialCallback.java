/*
 * Relays a loaded interstitial's full-screen events to the InterstitialAdapter. It reaches the
 * adapter through the InterstitialLoadCallback that created it, which also supplies the ad id for
 * logs.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

class InterstitialCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback owner;

    InterstitialCallback(InterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        AdLog.d("third", new StringBuilder("[A4G] [插页] 点击，adId：").append(owner.adId)
                .toString());
        owner.owner.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLog.d("third", new StringBuilder("[A4G] [插页] 关闭，adId：").append(owner.adId)
                .toString());
        owner.owner.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", new StringBuilder("[A4G] [插页] show失败，adId：").append(owner.adId).append(" code：")
                .append(adError.getCode()).append(" message：").append(adError.toString()).toString());
        // Show failures use this module's code -4001 plus the SDK code. The message joins the
        // adapter tag, the ad id and the error text.
        owner.owner.notifyShowFailed(-4001, adError.getCode(),
                owner.owner.tag + " | adId = " + owner.adId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLog.d("third", new StringBuilder("[A4G] [插页] show成功，adId：").append(owner.adId)
                .toString());
        owner.owner.notifyShown();
    }
}
