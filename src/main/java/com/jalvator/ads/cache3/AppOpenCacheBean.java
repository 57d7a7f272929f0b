/*
 * Holds one cached app-open ad. CacheBean's constructor calls createAd to build an ActualAdAppOpen
 * whose events flow through a CacheAdListener back to this bean's CacheStateListener. show
 * displays that ad, records whether it was shown, and sends a show report with type code 5.
 */
package com.jalvator.ads.cache3;

import android.app.Activity;
import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.runtime.listener.CacheStateListener;

import java.util.UUID;

public class AppOpenCacheBean extends CacheBean<ActualAd> {
    public AppOpenCacheBean(Context context,
                            long startTime, String scene, String placementId, OptAdInfoInner adInfo, UUID uuid,
                            CacheStateListener listener) {
        super(startTime, scene, placementId, adInfo, uuid, listener);
        AdLog.d("AppOpenCacheBean 加载开屏缓存 placementId = " + placementId);
    }

    @Override
    protected ActualAd createAd(OptAdInfoInner adInfo) {
        // Handing this bean to the CacheAdListener routes the ad's load, show, click and paid
        // events to this bean.
        return new ActualAdAppOpen(adInfo.getPlatformId(), adInfo.getAdId(), 1, new CacheAdListener(this));
    }

    public void show(Activity activity, String scene, AdShowListener listener) {
        ((ActualAdAppOpen) ad).setScene(scene);
        // The scene is set on the ad before show. The boolean result marks the bean shown and is
        // also sent in the report.
        boolean result = ((ActualAdAppOpen) ad).show(activity, listener);
        setShown(result);
        // The report carries both the scene saved at load time (this.scene) and the scene passed
        // to this show.
        AdReporter.reportAdShow(startTime, this.scene, placementId, 5, uuid, adInfo, scene, result);
    }
}
