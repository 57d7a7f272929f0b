/*
 * Serves rewarded requests with an InMobi interstitial. load creates a new interstitial bound to a
 * RewardedLoadListener and loads it, while loadWithBid reuses the interstitial preloaded during
 * bidding and attaches a RewardedBidListener. Both run on the UI thread and store the ad in the
 * interstitial field.
 */
package com.jalvator.ads.adapter.inmobi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

import java.util.Map;

public class InMobiInterstitialAdapter extends AdsRewarded<InMobiInterstitial> {
	private InMobiInterstitial interstitial;
	private InterstitialAdEventListener listener;

	final String logTag = InMobiInterstitialAdapter.class.getSimpleName();

	public InMobiInterstitialAdapter(@NonNull AdsListener listener) {
		super(listener);
	}

	@Override
	public void destroy() {
		// Only drops the reference; no SDK destroy call is made, and the listener field is left as
		// is.
		if (null != interstitial) {
			interstitial = null;
		}
	}

	@Override
	public void load(String adUnitId, Map<String, Object> localeExtra) {
		AdThreadUtil.runOnUiThread(() -> {
			final Context context = AdManager.getInstance().getContext();
			interstitial = new InMobiInterstitial(context,
					AdDataUtil.parseLongOrZero(adUnitId),
					new RewardedLoadListener(this));
			interstitial.load();
		});
	}

	@Override
	public void loadWithBid(String adUnitId, BidInfo bidInfo) {

		// Accepts the bid only if "bidAd" holds an InMobiInterstitial, as set by
		// InterstitialBidListener or InterstitialFetchListener; otherwise it fails with -2008.
		if (null != bidInfo.getExtra("bidAd") && bidInfo.getExtra("bidAd") instanceof InMobiInterstitial) {
			AdThreadUtil.runOnUiThread(() -> {
				interstitial = (InMobiInterstitial) bidInfo.getExtra("bidAd");
				listener = new RewardedBidListener(this);
				interstitial.setListener((RewardedBidListener) listener);
				interstitial.getPreloadManager().load();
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
