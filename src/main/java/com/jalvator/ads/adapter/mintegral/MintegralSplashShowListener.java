/*
 * Passes splash show events to MintegralAppOpenAdapter. A successful show clears the loaded mark
 * and reports shown, then impression. A failure clears the mark and reports -4002. Dismiss hides
 * the container and reports closed, and a click is forwarded. Ticks are only logged.
 */
package com.jalvator.ads.adapter.mintegral;

import android.view.View;

import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.jalvator.ads.admanager.log.AdLog;

class MintegralSplashShowListener implements MBSplashShowListener {
    final MintegralAppOpenAdapter owner;

    MintegralSplashShowListener(MintegralAppOpenAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onShowSuccessed(MBridgeIds mBridgeIds) {
        owner.removeLoadedAd();
        AdLog.d(MintegralAppOpenAdapter.TAG, "onShowSuccessed");
        this.owner.notifyShown();
        this.owner.notifyImpression();
    }

    @Override
    public void onShowFailed(MBridgeIds mBridgeIds, String failMsg) {
        owner.removeLoadedAd();
        AdLog.e(MintegralAppOpenAdapter.TAG, "onShowFailed" + failMsg);
        this.owner.notifyShowFailed(-4002, 0, MintegralAppOpenAdapter.TAG + " | msg : " + failMsg);
    }

    @Override
    public void onDismiss(MBridgeIds mBridgeIds, int dismissType) {
        AdLog.d(MintegralAppOpenAdapter.TAG, "onDismiss" + dismissType);
        // Hides the container through the static helper, which skips a null container.
        MintegralAppOpenAdapter.hideContainer(this.owner);
        this.owner.notifyClosed();
    }

    @Override
    public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
        // Hides the container directly, so show must already have set it.
        owner.container.setVisibility(View.GONE);
    }

    @Override
    public void onAdTick(MBridgeIds mBridgeIds, long millisUntilFinished) {
        AdLog.d(MintegralAppOpenAdapter.TAG, "onAdTick" + millisUntilFinished);
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralAppOpenAdapter.TAG, "onAdClicked");
        this.owner.notifyClicked();
    }
}
