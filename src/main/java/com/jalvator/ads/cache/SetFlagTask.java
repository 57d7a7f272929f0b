/*
 * Runnable that asks the loader to check its cache asynchronously, passing true.
 */
package com.jalvator.ads.cache;

public final class SetFlagTask implements Runnable{
    public final CachePoolManager loader;

    public SetFlagTask(CachePoolManager loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.checkCacheAsync(true);
    }
}
