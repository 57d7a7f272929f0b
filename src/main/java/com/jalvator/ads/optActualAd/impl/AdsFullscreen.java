/*
 * Base for a fullscreen ad from one network, loaded by ad data name with extra options or with a
 * bid, and released with destroy.
 */
package com.jalvator.ads.optActualAd.impl;

import com.jalvator.ads.bid.BidInfo;

import java.util.Map;

public abstract class AdsFullscreen<T> extends AdsBase<T> {
	public AdsFullscreen(AdsListener adsListener) {
		super(adsListener);
	}

	public abstract void load(String adDataName, Map<String, Object> extra);

	public abstract void loadWithBid(String adDataName, BidInfo optAdInfo);

	public abstract void destroy();

	public abstract String getAdUnitId();
}
