/*
 * Passes Mintegral interstitial video SDK events on to the owning adapter, logging each one and
 * turning some into the adapter's notify calls. The adapter hears of a successful load only from
 * onVideoLoadSuccess. Load failures are reported with the fixed code -1001 and show failures with
 * -4002. Each onAdShow raises both shown and impression, in that order. Of the two close
 * callbacks, only onAdClose reports a close. The other events (onLoadSuccess, onVideoComplete,
 * onEndcardShow) are only logged.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.jalvator.ads.admanager.log.AdLog;

class MintegralInterstitialVideoListener implements InterstitialVideoListener {

	/**
	 * The adapter that receives every notify call from this listener; it is set once in the
	 * constructor.
	 */
	final MintegralInterstitialVideoAdapter owner;

	MintegralInterstitialVideoListener(MintegralInterstitialVideoAdapter owner) {
		this.owner = owner;
	}

	@Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        // Only logs: the adapter is not told the load succeeded until onVideoLoadSuccess arrives.
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onLoadSuccess: " + Thread.currentThread() +" "+mBridgeIds.toString());
    }

	@Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onVideoLoadSuccess: " + Thread.currentThread() +" "+mBridgeIds.toString());
		owner.notifyLoadSucceeded();
    }

	@Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onVideoLoadFail: "+errorMsg+" " + mBridgeIds.toString());
		// Reports a fixed -1001 with -1 as the second code, because this callback gives only a
		// message and no numeric error.
		owner.notifyLoadFailed(-1001, -1, errorMsg);
    }

	@Override
    public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onShowFail: "+errorMsg+" " + mBridgeIds.toString());
		// The message is prefixed with the adapter tag, so a failure reads as "<TAG> |
		// <errorMsg>".
		owner.notifyShowFailed(-4002, 0, MintegralInterstitialVideoAdapter.TAG + " | " + errorMsg);
	}

	@Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onAdShow: " + mBridgeIds.toString());
		// Shown is raised before impression on every onAdShow, so listeners see the show first.
		owner.notifyShown();
		owner.notifyImpression();
    }

	@Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // rewardInfo is read without a null check, so a null value throws before notifyClosed is
        // reached.
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());
		owner.notifyClosed();
    }

	@Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onVideoAdClicked: " + " " + mBridgeIds.toString());
		owner.notifyClicked();
    }

	@Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onVideoComplete: " + mBridgeIds.toString());
    }

	@Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onEndcardShow");
    }

	/**
	 * This callback only logs. notifyClosed is raised only from onAdClose.
	 */
	@Override
    public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, "onAdCloseWithIVReward: " + mBridgeIds.toString()+" "+rewardInfo.toString());
        AdLog.d(MintegralInterstitialVideoAdapter.TAG, rewardInfo.isCompleteView() ? "Video playback/playable is complete." : "Video playback/playable is not complete.");
        // The three checks below are independent, and a status that matches none of the constants
        // logs nothing.
        int rewardAlertStatus = rewardInfo.getRewardAlertStatus();
        if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
            AdLog.d(MintegralInterstitialVideoAdapter.TAG, "The dialog is not show.");
        }
        if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
            AdLog.d(MintegralInterstitialVideoAdapter.TAG, "The dialog's continue button clicked.");
        }
        if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
            AdLog.d(MintegralInterstitialVideoAdapter.TAG, "The dialog's cancel button clicked.");
        }
    }
}
