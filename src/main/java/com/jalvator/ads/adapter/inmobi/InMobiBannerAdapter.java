/*
 * Loads an InMobi banner and reports its events in one of two ways. load builds a fresh banner
 * from a placement id and requests it, while loadWithBid takes the banner already preloaded by a
 * winning bid from BidInfo and finishes loading it. Both paths run on the main thread, size the
 * view from the requested ad size, and translate SDK events into the base class's notify calls.
 * The banner field holds whichever banner was used last, and destroy releases it.
 */
package com.jalvator.ads.adapter.inmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class InMobiBannerAdapter extends AdsBanner<InMobiBanner> {
	static final String LOG_TAG = "l";
	/**
	 * Posts to the main looper so that the banner view is created and configured on the UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private InMobiBanner banner;
	private BannerAdEventListener listener;

	public InMobiBannerAdapter(@NonNull AdsListener listener) {
		super(listener);
	}

	// 1001 is the 320x50 banner size, anything else is laid out as 300x250
	private void applyBannerSize(Context context, int adSize, InMobiBanner banner) {
		// Sizes are in dp and scaled by screen density, e.g. 1001 at density 2.0 gives 640x100 px,
		// and any other value at density 1.5 gives 450x375 px.
		final int[] dimensions = adSize == 1001 ? new int[]{320, 50} : new int[]{300, 250};

		final int width = dimensions[0];
		final int height = dimensions[1];
		final int widthInPixels = Math.round(width * context.getResources().getDisplayMetrics().density);
		final int heightInPixels = Math.round(height * context.getResources().getDisplayMetrics().density);
		final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthInPixels,
				heightInPixels);
		banner.setLayoutParams(layoutParams);
	}

	@Override
	public void destroy() {
		if (null != banner) {
			banner.destroy();
		}
		// Only loadWithBid assigns this field; the listener from the load path is anonymous and
		// stays attached to the banner.
		listener = null;
	}

	@Override
	public void load(String adUnitId, int adSize, Map<String, Object> localeExtra) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				final Context context = AdManager.getInstance().getContext();

				banner = new InMobiBanner(context, AdDataUtil.parseLongOrZero(adUnitId));

				applyBannerSize(context, adSize, banner);

				banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
				banner.setListener(new BannerAdEventListener() {
					@Override
					public void onAdLoadSucceeded(@NonNull InMobiBanner ad, @NonNull AdMetaInfo info) {
						AdLog.d(LOG_TAG, "onAdLoadSucceeded with bid " + info.getBid());

						notifyLoadSucceeded();
					}

					@Override
					public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
						AdLog.d(LOG_TAG, "Banner ad failed to load with error: " + inMobiAdRequestStatus.getMessage());
						// The SDK status code is passed as its enum ordinal, alongside the
						// adapter's fixed code -1001.
						notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
					}

					@Override
					public void onAdDisplayed(@NonNull InMobiBanner ad) {
						AdLog.d(LOG_TAG, "onAdDisplayed");
						notifyShown();
					}

					@Override
					public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
						AdLog.d(LOG_TAG, "onAdDismissed");
						notifyClosed();
					}

					@Override
					public void onAdClicked(@NonNull InMobiBanner inMobiBanner, @NonNull Map map) {
						AdLog.d(LOG_TAG, "onAdClicked");
						notifyClicked();
					}

					@Override
					public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
						AdLog.d(LOG_TAG, "onUserLeftApplication");
					}

					@Override
					public void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> map) {
						AdLog.d(LOG_TAG, "onRewardsUnlocked");
					}
				});
				banner.load();
			}
		});
	}

	@Override
	public void loadWithBid(String placementId, int adSize, BidInfo bidInfo) {
		// The preloaded banner is reused only if the "bidAd" extra holds an InMobiBanner, as put
		// there by BannerBidListener; anything else fails at once with -2008.
		if (null != bidInfo.getExtra("bidAd") && bidInfo.getExtra("bidAd") instanceof InMobiBanner) {
			AdThreadUtil.runOnUiThread(() -> {
				Context context = AdManager.getInstance().getContext();
				banner = (InMobiBanner) bidInfo.getExtra("bidAd");

				applyBannerSize(context, adSize, banner);

				banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
				listener = new InMobiBannerListener(this);
				banner.setListener((InMobiBannerListener) listener);

				// Loads through the preload manager that fetched this banner during bidding,
				// unlike the plain banner.load() used by load.
				banner.getPreloadManager().load();
			});
		} else {
			notifyLoadFailed(-2008, -1, "inmobi load with bid error, load failed");
		}
	}

	@Override
	public String getAdUnitId() {
		return null;
	}
}
