/*
 * Base for an interstitial ad from one network. It loads by ad data name with extra options or
 * with a bid, then shows on an activity that may be null, returning a boolean result.
 */
package com.jalvator.ads.optActualAd.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.jalvator.ads.bid.BidInfo;

import java.util.Map;

public abstract class AdsInterstitial<T> extends AdsBase<T> {
	public AdsInterstitial(AdsListener adsListener) {
		super(adsListener);
	}

	public abstract void load(String adDataName, Map<String, Object> extra);

	public abstract void loadWithBid(String adDataName, BidInfo bidInfo);

	public abstract boolean show(@Nullable Activity activity);

	public abstract void destroy();

	public abstract String getAdUnitId();
}
