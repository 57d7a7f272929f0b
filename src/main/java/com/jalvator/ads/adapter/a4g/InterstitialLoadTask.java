/*
 * Runnable that starts one interstitial load for an ad unit id through the ad manager request API.
 * Results go to an InterstitialLoadCallback, and an exception thrown while starting the load is
 * reported as a load failure.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;

public final class InterstitialLoadTask implements Runnable {
    public final InterstitialAdapter owner;
    public final String adId;

    @Override
    public final void run() {
        InterstitialAdapter owner = this.owner;
        String adId = this.adId;
        String tag = "third";
        String type = "插页";

        try {
            AdLog.d(tag, "[A4G] [" + type + "] 开始加载，adId：" + adId);
            AdManagerAdRequest request = (new AdManagerAdRequest.Builder()).build();
            // Only errors thrown synchronously by load reach the catch below; later failures
            // arrive through the callback.
            AdManagerInterstitialAd.load(AdManager.getInstance().getContext(), adId, request, new InterstitialLoadCallback(owner, adId));
        } catch (Exception exception) {
            AdLog.d(tag, "[A4G] [" + type + "] 加载失败，adId：" + adId + " code：-2006 message：" + AdDataUtil.stackTraceToString(exception));
            // Reported as -2006 with SDK code 0, because no SDK error object exists here, and the
            // message carries the full stack trace.
            owner.notifyLoadFailed(-2006, 0, "load interstitial exception, platformId = 4" + "error : " + AdDataUtil.stackTraceToString(exception));
        }
    }

    public InterstitialLoadTask(InterstitialAdapter owner, String adId) {
        super();
        this.owner = owner;
        this.adId = adId;
    }
}
