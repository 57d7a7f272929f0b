/*
 * Stores the AdRegistry passed to init. On the first init with a non-null registry, it calls
 * initSdk on the cached AdPlatform for each registered platform key. getAdPlatform looks up a spec
 * by platform id in that stored registry, so it depends on init having run.
 */
package com.jalvator.ads.init;

import android.app.Application;

import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.ad.AdPlatformCache;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optAdApi.config.AdRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdPlatformRegistry {
    private static AdPlatformRegistry instance;
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private AdRegistry adRegistry;

    private AdPlatformRegistry() {
        new AtomicBoolean(false);
    }

    public static AdPlatformRegistry getInstance() {
        if (instance == null) {
            synchronized (AdPlatformRegistry.class) {
                if (instance == null) {
                    instance = new AdPlatformRegistry();
                }
            }
        }
        return instance;
    }

    public AdPlatformSpec getAdPlatform(int platform) {
        // Before init has stored a registry, adRegistry is null and this call throws
        // NullPointerException.
        return (AdPlatformSpec) adRegistry.getPlatforms().get(platform);
    }

    public void init(Application application, AdRegistry adRegistry) {
        // The stored registry is replaced on every call, including later calls that skip SDK
        // initialisation.
        this.adRegistry = adRegistry;
        synchronized (initialized) {
            // compareAndSet lets the SDK loop run only once. A call with a null registry does not
            // use up that chance, so a later call with a real registry still initialises the SDKs.
            if (adRegistry != null && initialized.compareAndSet(false, true)) {
                for (int i = 0; i < adRegistry.getPlatforms().size(); i++) {
                    AdPlatform instance = AdPlatformCache.getPlatform(adRegistry.getPlatforms().keyAt(i));
                    if (instance != null) {
                        instance.initSdk(application);
                    }
                }
            }
        }
    }
}
