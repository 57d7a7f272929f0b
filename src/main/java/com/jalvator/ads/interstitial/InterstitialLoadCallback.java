/*
 * Handles the result of the controller-data request made by InterstitialAd2.load. On failure, or
 * when no stored controller data exists, it reports ERROR_LOAD_NO_CONFIG to the listener.
 * Otherwise it reuses the placement's controller from the loader's controllers map, or creates a
 * SecondaryAdController and stores it there. In both cases it then passes forceLoad and the
 * listener to setResult. InterstitialAd2.destroy removes entries that this class puts in the map.
 */
package com.jalvator.ads.interstitial;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.cache.AdController;
import com.jalvator.ads.task.secondary.SecondaryAdController;

class InterstitialLoadCallback implements ConfigManager.LoadCallback{

    final InterstitialAutoLoader manager;
    final String placementId;
    /**
     * May be null; every callback path checks it before use.
     */
    final AdListener2 loadListener;
    final boolean forceLoad;

    InterstitialLoadCallback(InterstitialAutoLoader manager, String placementId, AdListener2 loadListener, boolean forceLoad) {
        this.manager = manager;
        this.placementId = placementId;
        this.loadListener = loadListener;
        this.forceLoad = forceLoad;
    }

    @Override
    public void onFailed() {
        if (loadListener != null) {
            loadListener.onLoadResult(OptStatus.STATUS_FAILED, null, new AdError2(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
        }
    }

    @Override
    public void onLoaded(ControllerData config) {
        // An existing controller is reused, so repeated loads only give it new arguments through
        // setResult.
        AdController controller = manager.controllers.get(placementId);
        if (controller == null) {
            Context context = AdManager.getInstance().getContext();
            // Stored controller data is read again; a null result leads to the same no-config
            // failure that onFailed reports.
            ControllerData controllerData = ConfigManager.getInstance().getControllerData(context, placementId);
            if (controllerData == null) {
                controller = null;
            } else if (controllerData.getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                controller = new SecondaryAdController(placementId);
            } else {
                controller = new SecondaryAdController(placementId);
            }
            if (controller == null) {
                if (loadListener != null) {
                    loadListener.onLoadResult(OptStatus.STATUS_FAILED, null, new AdError2(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                }
                return;
            }
            // The controller is stored only after creation, so a failed lookup leaves the map
            // unchanged for the next load.
            manager.controllers.put(placementId, controller);
        }
        // Both the reused-controller path and the new-controller path end here.
        controller.setResult(forceLoad, loadListener);
    }

}
