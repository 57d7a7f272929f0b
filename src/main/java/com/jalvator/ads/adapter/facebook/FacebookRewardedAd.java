/*
 * Wraps a Facebook RewardedVideoAd with server-to-server reward callbacks: each load creates a new
 * ad for the placement, with or without a bid payload, and destroy frees it. An impression is
 * reported as both impression and shown, video completion as progress 1, closing as closed, and
 * errors under -1001 with the SDK's code and message. Reward server success does nothing, and
 * reward server failure is only logged.
 */
package com.jalvator.ads.adapter.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

import java.util.Map;

public class FacebookRewardedAd extends AdsRewarded<RewardedVideoAd> {

    private static final String TAG = "g";

    public FacebookRewardedAd(AdsListener listener) {
        super(listener);
    }

    private RewardedVideoAd rewardedVideoAd;

    @Override
    public void destroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void load(String appKey, Map<String, Object> extra) {
        AdLog.d(TAG + " load : " + appKey);
        Context context = AdManager.getInstance().getContext();
        rewardedVideoAd = new RewardedVideoAd(context, appKey);
        // Fail-on-cache-failure asks the SDK to fail the load when caching fails, so a cache
        // failure arrives through onError rather than onAdLoaded.
        RewardedVideoAd.RewardedVideoLoadAdConfig config =
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(new RewardedAdListener())
                        .withFailOnCacheFailureEnabled(true)
                        .build();
        rewardedVideoAd.loadAd(config);
    }

    @Override
    public void loadWithBid(String appKey, BidInfo bidInfo) {
        // bidInfo must be non-null, since its payload is read here and in withBid.
        AdLog.d(TAG + " loadWithBid : " + appKey + " | bidInfo.getBidid() :" + bidInfo.getPayload());

        Context context = AdManager.getInstance().getContext();
        rewardedVideoAd = new RewardedVideoAd(context, appKey);
        RewardedVideoAd.RewardedVideoLoadAdConfig config =
                rewardedVideoAd.buildLoadAdConfig()
                        .withBid(bidInfo.getPayload())
                        .withAdListener(new RewardedAdListener())
                        .withFailOnCacheFailureEnabled(true)
                        .build();
        rewardedVideoAd.loadAd(config);
    }

    @Override
    public String getAdUnitId() {
        // No unit id is kept, so this returns null.
        return null;
    }

    private class RewardedAdListener implements S2SRewardedVideoAdListener {


        @Override
        public void onLoggingImpression(Ad ad) {
            // Impression and shown are sent together from the SDK's impression callback.
            notifyImpression();
            notifyShown();
        }

        @Override
        public void onRewardServerSuccess() {

        }

        @Override
        public void onRewardServerFailed() {
            AdLog.i(TAG, "onRewardServerFailed: ");
        }

        @Override
        public void onRewardedVideoClosed() {
            notifyClosed();
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Completion is the only progress signal, and it is sent as 1.
            notifyProgress(1);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            notifyLoadSucceeded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyClicked();
        }
    }
}
