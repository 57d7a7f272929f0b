/*
 * Reports splash load results for one unit to MintegralAppOpenAdapter. On success it marks as
 * loaded the unit id given at construction, before notifying the owner. On failure it clears the
 * owner's unit and reports -1001 with the SDK message and code. Zoom-out support is ignored.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;

class MintegralSplashLoadListener implements MBSplashLoadListener {
    final MintegralAppOpenAdapter owner;
    final String adId;

    MintegralSplashLoadListener(MintegralAppOpenAdapter adapter, String adId) {
        this.owner = adapter;
        this.adId = adId;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds, int reqsuccess) {
        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        // Uses its own copy of the id rather than the owner's field, so a later load on the owner
        // does not change which unit gets marked.
        if (adPlatform instanceof MintegralPlatform) {
            ((MintegralPlatform) adPlatform).addLoadedAd(this.adId);
        }
        AdLog.d(MintegralAppOpenAdapter.TAG, "onLoadSuccessed" + reqsuccess);
        this.owner.notifyLoadSucceeded();
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String failMsg, int failCode) {
        owner.removeLoadedAd();
        AdLog.d(MintegralAppOpenAdapter.TAG, "onLoadFailed " + failMsg + " " + failCode);
        this.owner.notifyLoadFailed(-1001, -1, "msg : " + failMsg + " | reqType : " + failCode);
    }

    @Override
    public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean isSupport) {
    }
}
