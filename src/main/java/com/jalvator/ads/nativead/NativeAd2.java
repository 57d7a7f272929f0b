package com.jalvator.ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.autoload.nativead.NativeAutoLoaderManager;
import com.jalvator.ads.cache.AdController;
import com.jalvator.ads.cache.nativead.NativeAdCache;
import com.jalvator.ads.cache3.NativeCacheBean;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optAdApi.ad.OptAd;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.report.AdReporter;

import java.util.Map;

/**
 * Public entry for one placement whose ads show in the app's own container (native ads, and
 * banners where its waterfall lists them). Loading goes through a config request and the
 * placement's controller in NativeAutoLoaderManager; showing takes the best ad from NativeAdCache.
 */
public class NativeAd2 {

    private final String placementId;

    public NativeAd2(String placementId) {
        this.placementId = placementId;
        // Touches the cache so its singleton exists before the first load or show.
        NativeAdCache.getInstance();
    }

    public boolean isLoaded() {
        // Looks at the cache only; an ad still loading does not count.
        return NativeAdCache.getInstance().getValid(placementId) != null;
    }

    /**
     * forceLoad becomes the controller's autoLoad flag. With no config for the placement the
     * listener gets ERROR_LOAD_NO_CONFIG and a null ad.
     */
    public void load(final boolean forceLoad, final AdListener2 listener) {
        Context context = AdManager.getInstance().getContext();
        ConfigManager.getInstance().requestControllerData(context, placementId, new ConfigManager.LoadCallback() {
            @Override
            public void onLoaded(ControllerData controllerData) {
                if (controllerData == null) {
                    onFailed();
                    return;
                }
                // One controller per placement, kept so that later loads and the foreground switch
                // reach the same one.
                Map<String, AdController> controllers = NativeAutoLoaderManager.getInstance().getAutoLoaderMap();
                AdController controller = controllers.get(placementId);
                if (controller == null) {
                    controller = new NativeAdController(placementId);
                    controllers.put(placementId, controller);
                }
                // Each load replaces the controller's listener, so only the last caller's listener
                // is kept.
                controller.setResult(forceLoad, listener);
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onLoadResult(OptStatus.STATUS_FAILED, null, new AdError2(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                }
            }
        });
    }

    public void reportEvent(String scene) {
        // 3 is the native ad type.
        AdReporter.reportAdCount(placementId, scene, 3);
    }

    /**
     * Puts the best cached ad into the container. Returns the shown ad, for the holder to destroy
     * when its view goes away, or null, after the listener's onShowFailed, when none could show.
     */
    public OptAd show(ViewGroup container, String scene, AdShowListener listener) {
        // NativeAdController creates only NativeCacheBean entries for this cache, which is what
        // makes the cast hold.
        NativeCacheBean bean = (NativeCacheBean) NativeAdCache.getInstance().getValid(placementId);
        if (bean == null) {
            // A null listener is allowed; the caller still gets null back.
            if (listener != null) {
                listener.onShowFailed(null, new AdError2(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
            }
            return null;
        }
        boolean shown = bean.show(container, scene, listener);
        // Removed whether or not it showed, so the same bean is never offered twice.
        NativeAdCache.getInstance().remove(bean);
        return shown ? bean.getAd() : null;
    }
}
