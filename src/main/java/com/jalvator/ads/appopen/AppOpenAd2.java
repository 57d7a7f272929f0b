/*
 * Public entry point for app-open ads on one placement. load asks ConfigManager for the
 * placement's controller data and passes the answer to an AppOpenLoadCallback, which creates or
 * reuses the controller kept in AppOpenAutoLoader's controllers map. isReady reads that
 * controller's state. getAdInfo and show read the current valid AppOpenCacheBean from the
 * AppOpenAdCache singleton. A bean that show passes to the ad is removed from the cache, so the
 * next show call gets a different bean or none.
 */
package com.jalvator.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.jalvator.ads.cache.appopen.AppOpenAdCache;
import com.jalvator.ads.cache3.AppOpenCacheBean;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.runtime.ActivityTracker;
import com.jalvator.ads.cache.AdController;

public class AppOpenAd2 {

    private String placementId;
    private AppOpenCacheBean currentCache;

    /**
     * The returned instances are discarded. These calls only obtain both singletons up front,
     * before load, isReady or show read the controller map or the cache.
     */
    public AppOpenAd2(String placementId) {
        this.placementId = placementId;
        AppOpenAutoLoader.getInstance();
        AppOpenAdCache.getInstance();
    }

    /**
     * Before the first successful load callback there is no controller for this placement, so this
     * returns false until one exists and reports finished.
     */
    public boolean isReady() {
        AdController controller = AppOpenAutoLoader.getInstance().controllers.get(placementId);
        return controller != null && controller.isFinished();
    }

    /**
     * Returns null when no valid bean exists or the bean holds no ad. The cast relies on
     * AppOpenCacheBean.createAd building an ActualAdAppOpen.
     */
    public AdInfo getAdInfo() {
        AppOpenCacheBean cached = AppOpenAdCache.getInstance().getValid(placementId);
        if (cached != null && cached.getAd() != null) {
            return ((ActualAdAppOpen) cached.getAd()).getReportData();
        }
        return null;
    }

    /**
     * The result is asynchronous and reaches the listener through AppOpenLoadCallback. A missing
     * config gives a failure; otherwise the controller's setResult takes over.
     */
    public void load(boolean forceLoad, AdListener2 listener) {
        AppOpenAutoLoader loader = AppOpenAutoLoader.getInstance();
        Context context = AdManager.getInstance().getContext();
        ConfigManager.getInstance().requestControllerData(context, placementId,
                new AppOpenLoadCallback(loader, placementId, listener, forceLoad));
    }

    public void reportEvent(String scene) {
        // 5 is the type code for app-open ads, the same value AppOpenCacheBean passes to
        // reportAdShow.
        AdReporter.reportAdCount(placementId, scene, 5);
    }

    public void show(Activity activity, String scene, AdShowListener showListener) {
        // The bean is kept in currentCache after the call, including when the background check
        // below refuses it.
        currentCache = AppOpenAdCache.getInstance().getValid(placementId);
        if (currentCache != null) {

            // 平台ID为4或6时,若应用已退到后台则取消展示并抛出错误回调
            if (currentCache.getAdInfo() != null) {
                int platformId = currentCache.getAdInfo().getPlatformId();
                // Ads with platform id 4 or 6 are refused while the app is not in the foreground.
                // The return comes before remove, so the bean stays cached and a later show can
                // still use it.
                if ((platformId == 4 || platformId == 6) && !ActivityTracker.getInstance().isInForeground()) {
                    if (showListener != null) {
                        showListener.onShowFailed(null, new AdError2(OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getMsg()));
                    }

                    return;
                }
            }

            currentCache.show(activity, scene, showListener);
            // Removal follows show whatever show returned, so a show that fails still uses up the
            // cached ad.
            AppOpenAdCache.getInstance().remove(currentCache);
        } else if (showListener != null) {
            showListener.onShowFailed(null, new AdError2(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
        }
    }

}
