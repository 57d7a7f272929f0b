/*
 * Keeps one adapter instance per platform id, created on first request from the adapter class that
 * AdPlatformRegistry gives for that id.
 */
package com.jalvator.ads.optActualAd.ad;

import android.util.SparseArray;

import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;

public class AdPlatformCache {
	private static final SparseArray<AdPlatform> platformCache = new SparseArray<>();

	public static AdPlatform getPlatform(int platformId) {
		// The lock covers both lookup and creation, so two threads never build two adapters for
		// the same id.
		synchronized (platformCache) {
			AdPlatform platform = platformCache.get(platformId);
			if (platform == null) {
				AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(platformId);
				if (adPlatformSpec != null) {
					Class<? extends AdPlatform> clazz = adPlatformSpec.getAdapterClass();
					if (clazz != null) {
						try {
							platform = clazz.newInstance();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							platform = null;
						} catch (InstantiationException e) {
							e.printStackTrace();
							platform = null;
						}
					} else
						platform = null;
				} else
					platform = null;
				// Only successes are cached. An unknown id, a null class or a failed instantiation
				// returns null, and the next call for that id tries the registry and reflection
				// again.
				if (platform != null)
					platformCache.put(platformId, platform);
			}
			return platform;
		}
	}
}
