package com.jalvator.ads.optActualAd.impl;

import com.jalvator.ads.bid.BidInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Banner ad for one network; the size is passed in on each load.
 */
public abstract class AdsBanner<T> extends AdsBase<T> {
	public AdsBanner(AdsListener adsListener) {
		super(adsListener);
	}

	public abstract void load(String adDataName, @BannerAdSize int size, Map<String, Object> extra);

	public abstract void loadWithBid(String adDataName, @BannerAdSize int adSize, BidInfo bidInfo);

	public abstract void destroy();

	public abstract String getAdUnitId();

	/**
	 * Source-only marker for banner size ints, used for lint checks only.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface BannerAdSize {
	}
}
