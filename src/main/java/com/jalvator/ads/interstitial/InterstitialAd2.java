/*
 * Public entry point for interstitial ads on one placement, shaped like AppOpenAd2 but built on
 * InterstitialAutoLoader, InterstitialAdCache and InterstitialLoadCallback. load requests
 * controller data and lets the callback create or reuse the placement's controller. show takes the
 * current valid InterstitialCacheBean, shows it, removes it from the cache and returns the bean's
 * OptAd; it returns null when nothing was shown. destroy removes and cancels the placement's
 * controller.
 */
package com.jalvator.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.jalvator.ads.cache.interstitial.InterstitialAdCache;
import com.jalvator.ads.cache3.CacheBean;
import com.jalvator.ads.cache3.InterstitialCacheBean;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.ActualAdInterstitial;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.ad.OptAd;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.runtime.ActivityTracker;
import com.jalvator.ads.cache.AdController;

public class InterstitialAd2 {

    private String placementId;
    private InterstitialCacheBean currentCache;


    /**
     * The results are discarded; these calls obtain the loader and cache singletons before any
     * load or show uses them.
     */
    public InterstitialAd2(String placementId) {
        this.placementId = placementId;
        InterstitialAutoLoader.getInstance();
        InterstitialAdCache.getInstance();
    }

    public AdInfo getAdInfo() {
        CacheBean cached = InterstitialAdCache.getInstance().getValid(placementId);
        if (cached != null && cached.getAd() != null) {
            // The cast relies on InterstitialCacheBean.createAd building an ActualAdInterstitial;
            // null means no valid bean or no ad.
            return ((ActualAdInterstitial) cached.getAd()).getReportData();
        }
        return null;
    }

    /**
     * isForceRefresh becomes the callback's forceLoad flag and reaches the controller's setResult.
     */
    public void load(boolean isForceRefresh, AdListener2 listener) {
        InterstitialAutoLoader loader = InterstitialAutoLoader.getInstance();
        Context context = AdManager.getInstance().getContext();
        ConfigManager.getInstance().requestControllerData(context, placementId,
                new InterstitialLoadCallback(loader, placementId, listener, isForceRefresh));
    }

    public void reportEvent(String scene) {
        // 2 is the type code for interstitials, matching reportAdShow in InterstitialCacheBean.
        AdReporter.reportAdCount(placementId, scene, 2);
    }

    public OptAd show(Activity activity, String scene, boolean isRewardedFailShow, AdShowListener showListener) {
        currentCache = InterstitialAdCache.getInstance().getValid(placementId);
        if (currentCache != null) {

            // 平台ID为4或6时,若应用已退到后台则取消展示并抛出错误回调
            if (currentCache.getAdInfo() != null) {
                int platformId = currentCache.getAdInfo().getPlatformId();
                // Platform ids 4 and 6 are refused in the background. null is returned and the
                // bean stays cached, because remove is never reached.
                if ((platformId == 4 || platformId == 6) && !ActivityTracker.getInstance().isInForeground()) {
                    if (showListener != null) {
                        showListener.onShowFailed(null, new AdError2(OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getMsg()));
                    }

                    return null;
                }
            }

            OptAd cancelFetcher = currentCache.show(activity, scene, isRewardedFailShow, showListener);
            // The bean is removed even when show returned null, so a failed show still uses it up.
            InterstitialAdCache.getInstance().remove(currentCache);
            return cancelFetcher;
        }

        // Reached only when no valid bean exists; a null listener makes this a silent null return.
        if (showListener != null) {
            showListener.onShowFailed(null, new AdError2(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
        }
        return null;
    }

    public void destroy() {
        // The controllers map lives on the loader singleton, so this removes the controller for
        // every InterstitialAd2 with this placement id. A later load creates a new one through
        // InterstitialLoadCallback.
        AdController controller = InterstitialAutoLoader.getInstance().controllers.remove(placementId);
        if (controller != null) {
            controller.cancel();
        }
    }

}
