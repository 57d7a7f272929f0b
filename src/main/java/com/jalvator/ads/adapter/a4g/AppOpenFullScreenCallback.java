/*
 * Relays full-screen events of a loaded app-open ad to the owning AppOpenAdapter, reached through
 * the load callback. Clicks, dismissal and impressions are logged with the ad unit id and
 * forwarded as notifications, and a show failure is forwarded with the SDK error code.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import g.b.a.strings.StringHelper;

class AppOpenFullScreenCallback extends FullScreenContentCallback {
    /**
     * Gives access to the adId for logging and, through its own owner, to the adapter being
     * notified.
     */
    final AppOpenLoadCallback owner;

    AppOpenFullScreenCallback(AppOpenLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        StringHelper.INSTANCE.logBuilderAd(StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "开屏" + "] 点击，adId："), owner.adId, "third");
        owner.owner.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        StringHelper.INSTANCE.logBuilderAd(StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "开屏" + "] 关闭，adId："), owner.adId, "third");
        owner.owner.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "开屏" + "] show失败，adId：").append(owner.adId)
                .append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
        // Show failures are reported as -4001, with the SDK code second and a message built from
        // the adapter tag, adId and SDK error text.
        owner.owner.notifyShowFailed(-4001, adError.getCode(), owner.owner.tag + " | adId = " + owner.adId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        StringHelper.INSTANCE.logBuilderAd(StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "开屏" + "] show成功，adId："), owner.adId, "third");
        owner.owner.notifyImpression();
    }
}
