/*
 * Relays a rewarded ad's full-screen events to the adapter held in RewardedLoadCallback's adapter
 * field, using its ad id in logs. Show failures use -4001 with the SDK code, and the message
 * carries the adapter tag.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

class RewardedCallback extends FullScreenContentCallback {
    final RewardedLoadCallback owner;

    RewardedCallback(RewardedLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        AdLog.d("third", new StringBuilder("[A4G] [激励] 点击：").append(owner.adId).toString());
        owner.adapter.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLog.d("third", new StringBuilder("[A4G] [激励] 关闭：").append(owner.adId).toString());
        owner.adapter.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", new StringBuilder("[A4G] [激励] show失败，adId：").append(owner.adId).append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
        owner.adapter.notifyShowFailed(-4001, adError.getCode(), owner.adapter.tag + " | adId = " + owner.adId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The adapter drops its reference as soon as display starts, before shown is reported.
        // Afterwards it holds no rewarded ad until another one is stored.
        owner.adapter.rewardedAd = null;

        AdLog.d("third", new StringBuilder("[A4G] [激励] show成功：").append(owner.adId).toString());
        owner.adapter.notifyShown();
    }
}
