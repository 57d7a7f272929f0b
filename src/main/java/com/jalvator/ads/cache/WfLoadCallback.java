/*
 * Waterfall callback that forwards the resulting ad list to the loader's onAutoResult, together
 * with the context and controller data captured when the callback was created.
 */
package com.jalvator.ads.cache;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.admanager.waterfall.WaterfallUtils;

import java.util.List;

/**
 *  瀑布流结果回调，交给 onAutoResult 处理
 */
public final class WfLoadCallback implements WaterfallUtils.AdListCallback {
    public final CachePoolManager loader;
    public final Context context;
    public final ControllerData controllerData;

    public WfLoadCallback(CachePoolManager loader, Context context, ControllerData controllerData) {
        this.loader = loader;
        this.context = context;
        this.controllerData = controllerData;
    }

    @Override
    public final void onResult(List adList) {
        // The list is passed on unchanged, with no check of its element type.
        loader.onAutoResult(context, controllerData, adList);
    }
}
