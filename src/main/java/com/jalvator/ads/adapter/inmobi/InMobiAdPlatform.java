/*
 * Registers InMobi as an ad platform and starts its SDK. doInit sets SDK logging from the debug
 * flag, passes a consent object and the app id to InMobiSdk.init, and reports the outcome to the
 * AdInitCallback tagged with this platform's id. getAdapterClass points the framework at
 * InMobiAdFactory for creating format adapters.
 */
package com.jalvator.ads.adapter.inmobi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.impl.AbstractAdPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiAdPlatform extends AbstractAdPlatform {
    private static final String LOG_TAG = "j";
    private String appId = "";

    /**
     * The id given here is the one sent to InMobiSdk.init in doInit.
     */
    public InMobiAdPlatform(String appId) {
        this.appId = appId;
    }

    @Override
    public Class<? extends AdPlatform> getAdapterClass() {
        return InMobiAdFactory.class;
    }

    @Override
    public void doInit(@NonNull AdInitCallback callback) {
        // Debug mode gets DEBUG log output from the SDK; otherwise SDK logging is turned off.
        if (AdDataUtil.isDebugMode()) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        } else {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);
        }

        // The consent object always carries gdpr_consent_available set to true.
        JSONObject consent = new JSONObject();
        try {
            consent.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Context context = AdManager.getInstance().getContext();
        // Initialization completes asynchronously; a null error means success, and a non-null
        // error's message is wrapped in an AdError2 for the callback.
        InMobiSdk.init(context, appId, consent, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(@Nullable Error error) {
                if (error == null) {
                    AdLog.d(LOG_TAG, "InMobi SDK Initialization Success");
                    callback.onInitSuccess(getPlatformId());
                } else {
                    AdLog.e(LOG_TAG, "InMobi SDK Initialization failed: " + error.getMessage());
                    callback.onInitError(getPlatformId(), AdError2.ofMessage(error.getMessage()));
                }
            }
        });
    }

    @Override
    public int getPlatformId() {
        return 13;
    }
}
