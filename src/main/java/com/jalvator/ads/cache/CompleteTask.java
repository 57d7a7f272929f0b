/*
 * Runnable that forwards completion of a loader's work to its listener. It reads the listener once
 * and skips the call when it is null.
 */
package com.jalvator.ads.cache;

import com.jalvator.ads.optAdApi.listener.AdListener2;

public final class CompleteTask implements Runnable{
    public final CachePoolManager loader;

    public CompleteTask(CachePoolManager loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdListener2 tempListener = loader.listener;
        if (tempListener != null) {
            tempListener.onComplete();
        }
    }
}
