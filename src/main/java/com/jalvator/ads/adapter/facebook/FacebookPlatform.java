/*
 * Starts the Facebook Audience Network SDK for the ad manager and reports the outcome through an
 * AdInitCallback under platform id 11. doInit can turn on the SDK debugger, then starts
 * initialization with a listener that turns the SDK result into success or error. getAdapterClass
 * points the framework at FacebookAdFactory for creating ads.
 */
package com.jalvator.ads.adapter.facebook;

import android.app.Application;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.impl.AbstractAdPlatform;

public class FacebookPlatform extends AbstractAdPlatform {
    private static final String TAG = "b";

    @Override
    public Class<? extends AdPlatform> getAdapterClass() {
        return FacebookAdFactory.class;
    }

    @Override
    public void doInit(@NonNull AdInitCallback callback) {
        AdLog.d(TAG + "  initPlatform");
        Application application = AdManager.getInstance().getApplication();
        AdLog.d(TAG + "  initSdk");
        boolean testModeEnabled = AdDataUtil.isDebugMode();
        // In debug mode, the SDK debugger is switched on before initialization starts.
        if (testModeEnabled) {
            AdSettings.turnOnSDKDebugger(application);
        }
        InitListener listener = new InitListener(callback);
        AudienceNetworkAds
                .buildInitSettings(application)
                .withInitListener(listener)
                .initialize();
    }

    @Override
    public int getPlatformId() {
        return 11;
    }

    /**
     * Holds the callback passed to doInit; getPlatformId here refers to the outer class.
     */
    private class InitListener implements AudienceNetworkAds.InitListener {

        private final AdInitCallback callback;

        InitListener(AdInitCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onInitialized(AudienceNetworkAds.InitResult result) {
            AdLog.d(TAG + "  onInitialized | " + result.getMessage());
            // If the callback throws, the catch logs the stack trace and then sends onInitError
            // with the SDK's message. So a callback that fails inside onInitSuccess also receives
            // onInitError.
            try {
                if (result.isSuccess()) {
                    this.callback.onInitSuccess(getPlatformId());
                } else {
                    this.callback.onInitError(getPlatformId(), AdError2.ofMessage(result.getMessage()));
                }
            } catch (Throwable e) {
                AdLog.d(TAG + "  onInitialized 异常 | " + AdDataUtil.stackTraceToString(e));
                this.callback.onInitError(getPlatformId(), AdError2.ofMessage(result.getMessage()));
            }
        }
    }

}
