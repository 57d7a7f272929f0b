/*
 * Describes a registered ad platform: its id, the AdPlatform adapter class to instantiate, and its
 * SDK start-up and readiness.
 */
package com.jalvator.ads.optActualAd.impl;

import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.optActualAd.ad.AdPlatform;

public interface AdPlatformSpec {
	void initialize(AdInitCallback initCallback);

	int getPlatformId();

	Class<? extends AdPlatform> getAdapterClass();

	boolean isReady();
}
