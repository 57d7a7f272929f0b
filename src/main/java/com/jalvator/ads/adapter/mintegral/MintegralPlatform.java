/*
 * Registers Mintegral under platform id 14, starts the SDK with the app id and key, and keeps the
 * set of unit ids whose ads are loaded but not yet shown, failed or destroyed. The app-open and
 * reward adapters check this set before loading. Their load listeners add an id on success, and
 * removeLoadedAd takes it out again. doInit runs the SDK setup inside AdThreadUtil and reports to
 * the callback once: success after init returns, or an error that carries the exception message.
 */
package com.jalvator.ads.adapter.mintegral;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.impl.AbstractAdPlatform;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MintegralPlatform extends AbstractAdPlatform {
    private String appKey = "";
    private String appId = "";
    // ids of ads that finished loading and were not shown or released yet
    private Set<String> loadedAdIds = Collections.synchronizedSet(new HashSet<>());

    public MintegralPlatform(String sdkSdkAppId, String sdkSdkAppKey) {
        this.appId = sdkSdkAppId;
        this.appKey = sdkSdkAppKey;
    }

    @Override
    public int getPlatformId() {
        return 14;
    }

    @Override
    public Class<? extends AdPlatform> getAdapterClass() {
        return MintegralAdFactory.class;
    }

    @Override
    public void doInit(@NonNull AdInitCallback adInitCallback) {
        AdDataUtil.isAdEnabled();
        final Context context = AdManager.getInstance().getContext();
        AdThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
                    Map<String, String> mbConfigurationMap = mBridgeSDK.getMBConfigurationMap(MintegralPlatform.this.appId, MintegralPlatform.this.appKey);
                    // Consent is set to 1 and the private info type authority_all_info is set to 1
                    // before init, so the SDK starts with these values.
                    mBridgeSDK.setConsentStatus(context, 1);
                    mBridgeSDK.setUserPrivateInfoType(context, "authority_all_info", 1);
                    mBridgeSDK.init(mbConfigurationMap, context);
                    adInitCallback.onInitSuccess(MintegralPlatform.this.getPlatformId());
                } catch (Exception e) {
                    // An exception from the SDK lookup, the configuration or init becomes
                    // onInitError, with the message "14 init fail:" followed by the exception
                    // text.
                    adInitCallback.onInitError(MintegralPlatform.this.getPlatformId(), AdError2.ofMessage(MintegralPlatform.this.getPlatformId() + " init fail:" + e.getMessage()));
                }
            }
        });
    }

    /**
     * The set ignores duplicates, so an id added twice needs only one removal.
     */
    public void addLoadedAd(String adUnitId) {
        this.loadedAdIds.add(adUnitId);
    }

    public boolean isAdLoaded(String adUnitId) {
        return this.loadedAdIds.contains(adUnitId);
    }

    /**
     * Removing an id that is not in the set, null included, has no effect.
     */
    public void removeLoadedAd(String adUnitId) {
        this.loadedAdIds.remove(adUnitId);
    }
}
