/*
 * Runs client-side bidding for InMobi by preloading an ad and reporting its price to an
 * AdLoadCallback. load picks a preload path from the requested ad type and posts it to the UI
 * thread. Each path builds the InMobi ad object, attaches a bid listener that holds that ad, and
 * starts a preload whose fetch result the listener turns into a BidInfo. The listener fields keep
 * the most recent listener of each kind referenced from this adapter.
 */
package com.jalvator.ads.adapter.inmobi;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;
import com.jalvator.ads.optActualAd.ad.AdSdk;

public class InMobiBidAdapter extends AdSdk {

	private InterstitialAdEventListener fetchInterstitialListener;
	private InterstitialAdEventListener bidInterstitialListener;
	private BannerAdEventListener bannerListener;


	@Override
	public void init(Context context) {
		// Do nothing here
	}

	@Override
	public String getSdkVersion(@NonNull Context context) {
		return "";
	}


	@Override
	public void load(Context context, String placementId, OptAdInfoInner inner, AdLoadCallback bidListener) {
		// Type 2 goes to preloadBidInterstitial, types 1 and 8 to preloadBidBanner, and type 4 to
		// preloadFetchInterstitial; any other type, e.g. 3, fails immediately on the calling
		// thread with a message naming that type.
		if (inner.getAdType() == 2) {
			AdThreadUtil.runOnUiThread(() -> {
				preloadBidInterstitial(context, inner, bidListener);
			});
		} else if (inner.getAdType() == 1
				|| inner.getAdType() == 8) {
			AdThreadUtil.runOnUiThread(() -> {
				preloadBidBanner(context, inner, bidListener);
			});
		} else if (inner.getAdType() == 4) {
			AdThreadUtil.runOnUiThread(() -> {
				preloadFetchInterstitial(context, inner, bidListener);
			});
		} else {
			bidListener.onFailed("InmobiBidConfig executeC2SBid AdType = " + inner.getAdType() + " not supported");
		}
	}

	public void preloadBidInterstitial(Context context, OptAdInfoInner inner, AdLoadCallback bidListener) {
		String placementId = inner.getAdId();
		// The listener is attached with setListener before preload, so the fetch callbacks reach
		// InterstitialBidListener.
		InMobiInterstitial interstitial = new InMobiInterstitial(context, AdDataUtil.parseLongOrZero(placementId), null);
		bidInterstitialListener = new InterstitialBidListener(this, interstitial, bidListener);
		interstitial.setListener(bidInterstitialListener);

		interstitial.getPreloadManager().preload();
	}

	public void preloadBidBanner(Context context, OptAdInfoInner inner, AdLoadCallback bidListener) {
		String placementId = inner.getAdId();
		int adSize = inner.getBannerSize();

		// Mirrors InMobiBannerAdapter.applyBannerSize: dp values are multiplied by screen density
		// and rounded, e.g. 300x250 at density 3.0 becomes 900x750 px.
		InMobiBanner banner = new InMobiBanner(context, AdDataUtil.parseLongOrZero(placementId));
		// 1001 is the 320x50 banner size, anything else is laid out as 300x250
		final int[] dimensions = adSize == 1001 ? new int[]{320, 50} : new int[]{300, 250};

		final int width = dimensions[0];
		final int height = dimensions[1];
		final int widthInPixels = Math.round(width * context.getResources().getDisplayMetrics().density);
		final int heightInPixels = Math.round(height * context.getResources().getDisplayMetrics().density);
		final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthInPixels,
				heightInPixels);
		banner.setLayoutParams(layoutParams);

		banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);

		bannerListener = new BannerBidListener(this, banner, bidListener);
		banner.setListener(bannerListener);
		banner.getPreloadManager().preload();
	}

	public void preloadFetchInterstitial(Context context, OptAdInfoInner inner, AdLoadCallback bidListener) {
		String placementId = inner.getAdId();
		InMobiInterstitial interstitial = new InMobiInterstitial(context, AdDataUtil.parseLongOrZero(placementId), null);

		// Same as preloadBidInterstitial, except the listener is InterstitialFetchListener, whose
		// BidInfo carries an InterstitialBidCallbackB.
		fetchInterstitialListener = new InterstitialFetchListener(this, interstitial, bidListener);
		interstitial.setListener(fetchInterstitialListener);
		interstitial.getPreloadManager().preload();
	}
}
