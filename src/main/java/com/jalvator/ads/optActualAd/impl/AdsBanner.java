package com.jalvator.ads.optActualAd.impl;

import android.view.View;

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
	 * The network's view of the loaded banner, which the app puts into its container; null where the
	 * network gives none.
	 */
	public View getAdView() {
		return null;
	}

	/**
	 * Source-only marker for banner size ints, used for lint checks only.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface BannerAdSize {
	}
}
