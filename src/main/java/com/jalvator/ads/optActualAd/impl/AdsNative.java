package com.jalvator.ads.optActualAd.impl;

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
}
