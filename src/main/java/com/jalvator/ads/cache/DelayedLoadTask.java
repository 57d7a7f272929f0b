/*
 * Runnable that defers a serial load: when it runs, it hands the context and controller data
 * captured at construction to the loader's loadSerially.
 */
package com.jalvator.ads.cache;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;

class DelayedLoadTask implements Runnable {
    final CachePoolManager loader;
    final Context context;
    final ControllerData controllerData;

    DelayedLoadTask(CachePoolManager loader, Context context, ControllerData controllerData) {
        this.loader = loader;
        this.context = context;
        this.controllerData = controllerData;
    }

    @Override
    public void run() {
        loader.loadSerially(context, controllerData);
    }
}
