/*
 * Runnable that delivers one ad's failed load to the loader's listener, with the error code, sub
 * code and message it was built with.
 */
package com.jalvator.ads.cache;

import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.optAdApi.listener.AdResultListener;

/**
 *  加载失败通知失败回调
 */
public final class FailCallbackTask implements Runnable{
    public final CachePoolManager loader;
    public final AdInfo adInfo;
    public final int errorCode;
    /**
     * Passed to AdError2 as the second argument, next to the main error code.
     */
    public final int subCode;
    public final String msg;

    public FailCallbackTask(CachePoolManager loader, AdInfo adInfo, int errorCode, int subErrorCode, String errorMsg) {
        this.loader = loader;
        this.adInfo = adInfo;
        this.errorCode = errorCode;
        this.subCode = subErrorCode;
        this.msg = errorMsg;
    }

    @Override
    public final void run() {
        AdListener2 tempListener = loader.listener;
        // Per-ad failures reach only a listener that also implements AdResultListener. A plain
        // AdListener2, or null (instanceof is false), gets nothing.
        if (tempListener instanceof AdResultListener) {
            ((AdResultListener) tempListener).onAdResult(OptStatus.STATUS_FAILED, adInfo, new AdError2(errorCode, subCode, msg));
        }
    }
}
