/*
 * Contract for an ad loader: start it, report results to a listener, query completion and
 * auto-load, then cancel or stop.
 */
package com.jalvator.ads.cache;

import com.jalvator.ads.optAdApi.listener.AdListener2;

public interface AdController {



    void start(boolean autoLoad);

    public boolean isFinished();


    boolean isAutoLoad();


    void setResult(boolean autoLoad, AdListener2 listener);

    void cancel();


    void stopWork();

}
