/*
 * Forwards SDK interstitial callbacks to the owning MintegralInterstitial and turns each event
 * into the adapter's notify calls. A successful load adds the adapter's placementId to the loaded
 * set of the platform registered under id 14. Load failure, show and show failure remove it again
 * through updatePlatformState, so that set tracks which placements hold a ready ad. Callbacks the
 * adapter has no use for are left empty.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;

class InterstitialListener implements NewInterstitialListener {
    /**
     * Every callback uses this adapter's placementId, state helper and notify methods, so the
     * adapter must set placementId before the load starts.
     */
    final MintegralInterstitial adapter;

    InterstitialListener(MintegralInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // The placement is recorded only when the registry returns a MintegralPlatform, but the
        // load is reported as succeeded either way.
        AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (adPlatformSpec instanceof MintegralPlatform) {
            ((MintegralPlatform) adPlatformSpec).addLoadedAd(adapter.placementId);
        }
        AdLog.e(MintegralInterstitial.TAG, "onInterstitialLoadSuccess: " + mBridgeIds.toString());
        adapter.notifyLoadSucceeded();
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, final String errorMsg) {
        // The placement is cleared before the failure is reported, so a later load of the same
        // adId is not rejected as already loaded.
        adapter.updatePlatformState();
        AdLog.e(MintegralInterstitial.TAG, "onInterstitialLoadFail: " + errorMsg + " " + mBridgeIds.toString());
        adapter.notifyLoadFailed(-1001, -1, errorMsg);
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        adapter.updatePlatformState();
        AdLog.e(MintegralInterstitial.TAG, "onInterstitialShowSuccess: " + ids.toString());
        // One show event produces both a shown and an impression notification, in that order.
        adapter.notifyShown();
        adapter.notifyImpression();
    }

    @Override
    public void onShowFail(MBridgeIds ids, final String msg) {
        adapter.updatePlatformState();
        AdLog.e(MintegralInterstitial.TAG, "onInterstitialShowFail: " + msg + " " + ids.toString());
        // The failure uses code -4001, and its message joins the tag, the unit id and the SDK text
        // with " | ".
        adapter.notifyShowFailed(-4001, -1, MintegralInterstitial.TAG + " | adId = " + ids.getUnitId() + " | " + msg);
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        AdLog.e(MintegralInterstitial.TAG, "onInterstitialAdClick: " + ids.toString());
        adapter.notifyClicked();
    }

    /**
     * This close variant is ignored; only onAdClose below reports a close.
     */
    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        AdLog.e(MintegralInterstitial.TAG, "onInterstitialClosed: " + mBridgeIds.toString());
        adapter.notifyClosed();
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {

    }
}
