/*
 * Runnable that starts a concurrent load: when it runs, it calls the loader's loadConcurrently
 * with the context and controller data it was built with.
 */
package com.jalvator.ads.cache;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;

class LoadInitTask implements Runnable {
    final CachePoolManager loader;
    final Context context;
    final ControllerData controllerData;

    LoadInitTask(CachePoolManager loader, Context context, ControllerData controllerData) {
        this.loader = loader;
        this.context = context;
        this.controllerData = controllerData;
    }

    @Override
    public void run() {
        loader.loadConcurrently(context, controllerData);
    }
}
