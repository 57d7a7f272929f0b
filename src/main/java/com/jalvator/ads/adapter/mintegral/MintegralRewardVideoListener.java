/*
 * Turns Mintegral reward video callbacks into the owning adapter's notify calls and keeps the
 * platform's loaded-id set in step. A loaded video adds the owner's unit id, and a load failure, a
 * show or a show failure removes it. onLoadSuccess, onVideoComplete and onEndcardShow only log.
 */
package com.jalvator.ads.adapter.mintegral;

import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;

class MintegralRewardVideoListener implements RewardVideoListener {
    final MintegralRewardVideoAdapter owner;

    MintegralRewardVideoListener(MintegralRewardVideoAdapter mintegralAdapter) {
        this.owner = mintegralAdapter;
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        // An empty or null placement id is logged as an empty string.
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onLoadSuccess: " + (TextUtils.isEmpty(mBridgeIds.getPlacementId()) ? "" : mBridgeIds.getPlacementId()) + "  " + mBridgeIds.getUnitId());
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        // The id is registered before notifyLoadSucceeded, so isAdLoaded already reports true by the time
        // the owner is told.
        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (adPlatform instanceof MintegralPlatform) {
            ((MintegralPlatform) adPlatform).addLoadedAd(this.owner.adId);
        }
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onVideoLoadSuccess: " + (TextUtils.isEmpty(mBridgeIds.getPlacementId()) ? "" : mBridgeIds.getPlacementId()) + "  " + mBridgeIds.getUnitId());
        this.owner.notifyLoadSucceeded();
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
        // Clears the mark so a later load of this unit is not rejected as already loaded.
        owner.removeLoadedAd();
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onVideoLoadFail: " + errorMsg + "  " + mBridgeIds.toString());
        this.owner.notifyLoadFailed(-1001, -1, errorMsg);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        // The mark is cleared as soon as the ad shows, so the unit can be loaded again while this
        // ad plays.
        owner.removeLoadedAd();
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onAdShow: " + mBridgeIds.toString());
        owner.notifyShown();
        owner.notifyImpression();
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // Null reward info counts as an incomplete view and gives progress 0; a completed view
        // gives 1. Either way, closed follows.
        if (rewardInfo == null || !rewardInfo.isCompleteView()) {
            owner.notifyProgress(0);
        } else {
            owner.notifyProgress(1);
        }
        owner.notifyClosed();
        // The log sits in a try because rewardInfo may be null here; the progress and closed
        // notices have already gone out.
        try {
            AdLog.d(MintegralRewardVideoAdapter.TAG, "onAdClose : " + mBridgeIds.toString() + "  " + rewardInfo.toString());
        } catch (Throwable th) {
            AdLog.d(MintegralRewardVideoAdapter.TAG, "onAdClose: " + th.toString());
        }
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
        owner.removeLoadedAd();
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onShowFail: " + errorMsg + "  " + mBridgeIds.toString());
        // The message is the tag, the SDK text and a fixed " = null" suffix, so "timeout" becomes
        // "c0 | timeout = null".
        this.owner.notifyShowFailed(-4002, 0, MintegralRewardVideoAdapter.TAG + " | " + errorMsg + " = null");
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onVideoAdClicked : " + (TextUtils.isEmpty(mBridgeIds.getPlacementId()) ? "" : mBridgeIds.getPlacementId()) + "  " + mBridgeIds.getUnitId());
        // Only clicks are forwarded to the owner among the playback events below.
        owner.notifyClicked();
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onVideoComplete : " + (TextUtils.isEmpty(mBridgeIds.getPlacementId()) ? "" : mBridgeIds.getPlacementId()) + "  " + mBridgeIds.getUnitId());
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralRewardVideoAdapter.TAG, "onEndcardShow : " + (TextUtils.isEmpty(mBridgeIds.getPlacementId()) ? "" : mBridgeIds.getPlacementId()) + "  " + mBridgeIds.getUnitId());
    }

}
