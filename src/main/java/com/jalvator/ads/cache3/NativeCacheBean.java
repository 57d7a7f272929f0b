package com.jalvator.ads.cache3;

import android.view.ViewGroup;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdBanner;
import com.jalvator.ads.optActualAd.ad.ActualAdNative;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.runtime.listener.CacheStateListener;

import java.util.UUID;

/**
 * Cache entry for one ad of a placement shown in the app's container: a native ad, or a banner
 * where the placement's waterfall lists one (ad type 1).
 */
public class NativeCacheBean extends CacheBean<ActualAd> {

    public NativeCacheBean(long startTime, String scene, String placementId, OptAdInfoInner adInfo, UUID uuid,
                           CacheStateListener listener) {
        super(startTime, scene, placementId, adInfo, uuid, listener);
        AdLog.d("NativeCacheBean placementId = " + placementId);
    }

    /**
     * Called from the CacheBean constructor before this constructor's body runs, so it may use
     * only its argument.
     */
    @Override
    protected ActualAd createAd(OptAdInfoInner adInfo) {
        // Ad type 1 loads a banner; every other type loads as a native ad.
        if (adInfo.getAdType() == 1) {
            return new ActualAdBanner(adInfo.getPlatformId(), adInfo.getAdId(), new CacheAdListener(this));
        }
        return new ActualAdNative(adInfo.getPlatformId(), adInfo.getAdId(), new CacheAdListener(this));
    }

    /**
     * Puts the ad's view into the container; false when it can't, after the listener's
     * onShowFailed.
     */
    public boolean show(ViewGroup container, String scene, AdShowListener listener) {
        // The show scene replaces the ad's scene; this.scene still holds the load scene for the
        // report below.
        ad.setScene(scene);
        // createAd makes only these two types, which is what makes the casts hold.
        boolean result = ad instanceof ActualAdBanner
                ? ((ActualAdBanner) ad).show(container, listener)
                : ((ActualAdNative) ad).show(container, listener);
        // Set from the show call's result before reporting, so a failed show is not marked shown.
        setShown(result);
        // Reports failed shows too, with both the load scene and the show scene.
        AdReporter.reportAdShow(startTime, this.scene, placementId, adInfo.getAdType(), uuid, adInfo, scene, result);
        return result;
    }
}
