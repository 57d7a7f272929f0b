package com.jalvator.ads.optActualAd.impl;

import android.view.View;

import com.jalvator.ads.bid.BidInfo;

import java.util.Map;

/**
 * Native ad; requires a bidding listener so notifyBidWon always reaches it.
 */
public abstract class AdsNative<T> extends AdsBase<T> {
	public AdsNative(AdsBiddingListener adsListener) {
		super(adsListener);
	}

	public abstract void load(String adDataName, Map<String, Object> extra);

	public abstract void loadWithBid(String adDataName, BidInfo bidInfo);

	public abstract void destroy();

	public abstract String getAdUnitId();

	/**
	 * The network's view of the loaded native ad, which the app puts into its container; null where the
	 * network gives none.
	 */
	public View getAdView() {
		return null;
	}
}
