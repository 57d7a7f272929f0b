/*
 * Relays SDK native load, click and impression events to MintegralNative's notify methods and
 * stores the loaded campaigns on the adapter.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.List;

class NativeLoadListener implements NativeListener.NativeAdListener {
    final MintegralNative adapter;

    NativeLoadListener(MintegralNative adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        AdLog.d(adapter.tag, "onAdLoaded");
        // campaigns is assigned after notifyLoadSucceeded, so code run inside that notification
        // still sees the earlier list.
        adapter.notifyLoadSucceeded();
        adapter.campaigns = campaigns;
    }

    @Override
    public void onAdLoadError(String message) {
        AdLog.d(adapter.tag, "onAdLoadError:" + message);
        // Load errors use the same -1001 and -1 codes as the interstitial listener and pass the
        // SDK message through.
        adapter.notifyLoadFailed(-1001, -1, message);
    }

    @Override
    public void onAdClick(Campaign campaign) {
        AdLog.d(adapter.tag, "onAdClick");
        adapter.notifyClicked();
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
        AdLog.d(adapter.tag, "onAdFramesLoaded: ");
    }

    @Override
    public void onLoggingImpression(int adSourceType) {
        AdLog.d(adapter.tag, "onLoggingImpression: " + adSourceType);
        // One impression event reports shown and then impression.
        adapter.notifyShown();
        adapter.notifyImpression();
    }
}
