/*
 * Bid callback that hands the ad list from AdListFormatter to the loader's onManualResult,
 * together with the context and controller data captured at construction.
 */
package com.jalvator.ads.cache;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.admanager.waterfall.AdListFormatter;

import java.util.List;

/**
 * 瀑布流结果回调，交给 onManualResult 处理
 */
public final class ListLoadCallback implements AdListFormatter.BidCallback {
    public final CachePoolManager loader;
    public final Context context;
    public final ControllerData controllerData;

    public ListLoadCallback(CachePoolManager loader, Context context, ControllerData controllerData) {
        this.loader = loader;
        this.context = context;
        this.controllerData = controllerData;
    }

    @Override
    public final void onAdsReady(List adInfoList) {
        // The raw List is passed on unchanged, and its element type is not checked here.
        loader.onManualResult(context, controllerData, adInfoList);
    }
}
