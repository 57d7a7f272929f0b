/*
 * Starts the AppLovin SDK for platform id 20 and reports the outcome to an init callback. It also
 * keeps a thread-safe set of ad unit ids, which MaxRewardedAdapter uses to refuse a new load of a
 * unit that is already loaded and not yet released. MaxAdFactory is returned as the adapter
 * factory.
 */
package com.jalvator.ads.adapter.max;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.impl.AbstractAdPlatform;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MaxAdPlatform extends AbstractAdPlatform {

    private final String logTag = MaxAdPlatform.class.getSimpleName();

    /**
     * A synchronized set, so add, contains and remove each lock it and adapters on different
     * threads can share it.
     */
    private Set<String> loadedAdIds;

    public MaxAdPlatform(){
        //use synchronized newHashSet
        loadedAdIds = Collections.synchronizedSet(new HashSet<>());
    }

    @Override
    public Class<? extends AdPlatform> getAdapterClass() {
        return MaxAdFactory.class;
    }

    @Override
    public int getPlatformId() {
        // The same id that doInit passes to the callback and that MaxRewardedAdapter looks up in
        // AdPlatformRegistry.
        return 20;
    }

    @Override
    public void doInit(@NonNull AdInitCallback callback) {
        AdLog.d(logTag, "init start");
        try {
            Context context = AdManager.getInstance().getContext();
            AppLovinSdk.getInstance(context).setMediationProvider("max");
            AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(context);
            // Audio is muted whenever AdPlatformManager reports consent as restricted.
            appLovinSdkSettings.setMuted(AdPlatformManager.getInstance().isConsentRestricted());

            AppLovinSdk instance = AppLovinSdk.getInstance(appLovinSdkSettings, context);
            // Success is reported only when the SDK calls back; the configuration it supplies is
            // not read.
            instance.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    callback.onInitSuccess(20);
                }
            });
        } catch (Throwable t) {
            // Any throwable during setup, errors included, becomes an init error for id 20 that
            // carries its message.
            t.printStackTrace();
            AdLog.d(logTag, t.getMessage());
            callback.onInitError(20, AdError2.ofMessage("20 init fail:" + t.getMessage()));
        }
    }

    public void addLoadedAdId(String adId){
        loadedAdIds.add(adId);
    }

    public boolean hasLoadedAdId(String adId){
        return loadedAdIds.contains(adId);
    }

    public void removeLoadedAdId(String adId){
        loadedAdIds.remove(adId);
    }
}
