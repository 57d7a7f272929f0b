/*
 * Turns native AdListener events into NativeAdapter notifications, logging each with the ad id. A
 * clicked flag makes a click followed by an open count as one click. Every open also reports a bid
 * win. Load failures pass -1001 with the SDK code.
 */
package com.jalvator.ads.adapter.a4g;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalvator.ads.admanager.log.AdLog;

class NativeListener2 extends AdListener {
    final NativeAdapter owner;
    final String adId;
    /**
     * Set by onAdClicked and cleared on close, impression and open, so it only covers the gap
     * between a click and the next event.
     */
    boolean clicked = false;
    NativeListener2(NativeAdapter owner,String adId) {
        super();
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onAdClicked() {
        clicked = true;

        AdLog.d("third", new StringBuilder("[A4G] [原生] 点击，adId：").append(adId).toString());
        owner.notifyClicked();
    }

    @Override
    public void onAdClosed() {
        clicked = false;
        AdLog.d("third", new StringBuilder("[A4G] [原生] 关闭，adId：").append(adId).toString());
        owner.notifyClosed();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        AdLog.d("third", new StringBuilder("[A4G] [原生] 加载失败，adId：").append(adId).append(" code：")
                .append(loadAdError.getCode()).append(" message：").append(loadAdError.toString()).toString());
        owner.notifyLoadFailed(-1001,loadAdError.getCode(),loadAdError.toString());
    }

    @Override
    public void onAdImpression() {
        clicked = false;
        AdLog.d("third", new StringBuilder("[A4G] [原生] show成功，adId：").append(adId).toString());
        owner.notifyShown();
    }

    @Override
    public void onAdOpened() {
        // A click then an open gives one notifyClicked; an open alone also gives one. Either way
        // the flag is cleared afterwards.
        if (!clicked) {
            owner.notifyClicked();
        }
        clicked = false;

        // The bid win is reported on every open, whether or not a click came first.
        owner.notifyBidWon();
    }
}
