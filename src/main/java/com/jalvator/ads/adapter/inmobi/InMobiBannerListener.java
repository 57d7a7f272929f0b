/*
 * Listener that InMobiBannerAdapter.loadWithBid attaches to a bid-preloaded banner. It forwards
 * load results, display, dismissal and clicks to that adapter's notify methods, so the bid path
 * reports the same events as the plain load path. It holds the adapter from construction and logs
 * every callback under the adapter's log tag.
 */
package com.jalvator.ads.adapter.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

class InMobiBannerListener extends BannerAdEventListener {
	final InMobiBannerAdapter bannerAdapter;

	InMobiBannerListener(InMobiBannerAdapter adapter) {
		this.bannerAdapter = adapter;
	}

	@Override
	public void onAdLoadSucceeded(@NonNull InMobiBanner ad, @NonNull AdMetaInfo info) {
		AdLog.d(InMobiBannerAdapter.LOG_TAG, "onAdLoadSucceeded with bid " + info.getBid());

		bannerAdapter.notifyLoadSucceeded();
	}

	@Override
	public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
		AdLog.d(InMobiBannerAdapter.LOG_TAG, "Banner ad failed to load with error: " + inMobiAdRequestStatus.getMessage());
		// Failure uses the adapter's fixed code -1001 and the SDK status enum's ordinal as the
		// second code, together with the SDK message.
		bannerAdapter.notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
	}


	@Override
	public void onAdDisplayed(@NonNull InMobiBanner ad) {
		AdLog.d(InMobiBannerAdapter.LOG_TAG, "onAdDisplayed");
		bannerAdapter.notifyShown();
	}

	@Override
	public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
		AdLog.d(InMobiBannerAdapter.LOG_TAG, "onAdDismissed");
		bannerAdapter.notifyClosed();
	}

	@Override
	public void onAdClicked(@NonNull InMobiBanner inMobiBanner, @NonNull Map map) {
		AdLog.d(InMobiBannerAdapter.LOG_TAG, "onAdClicked");
		bannerAdapter.notifyClicked();
	}

	/**
	 * Leaving the app and unlocked rewards are only logged; no notification reaches the adapter.
	 */
	@Override
	public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
		AdLog.d(InMobiBannerAdapter.LOG_TAG, "onUserLeftApplication");
	}

	@Override
	public void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> map) {
		AdLog.d(InMobiBannerAdapter.LOG_TAG, "onRewardsUnlocked");
	}
}
