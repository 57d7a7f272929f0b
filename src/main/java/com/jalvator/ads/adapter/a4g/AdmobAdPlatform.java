/*
 * Starts the Google Mobile Ads SDK on TaskExecutor and reports the outcome to the init callback
 * under platform id 28. After initialize, a mute task is posted to the main looper, and test
 * device ids are set only when AdDataUtil.isAdEnabled() is true. getAdapterClass ties this
 * platform to AdmobAdFactory.
 */
package com.jalvator.ads.adapter.a4g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.impl.AbstractAdPlatform;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.Arrays;

public class AdmobAdPlatform extends AbstractAdPlatform {
    @Override
    protected void doInit(@NonNull AdInitCallback callback) {
        // The context is read on the calling thread, before the work moves to TaskExecutor.
        final Context appContext = AdManager.getInstance().getContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MobileAds.initialize(appContext);
                    // The mute check runs 100 ms later on the main looper, so it can run after
                    // onInitSuccess has already been reported.
                    muteIfAdsRestricted();

                    if (AdDataUtil.isAdEnabled()) {
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                                // 设置测试设备
                                .setTestDeviceIds(Arrays.asList(AdUtils.getDeviceId(appContext)))
                                .build());
                    }
                    // Success is reported only once initialize and the request configuration have
                    // returned without throwing.
                    callback.onInitSuccess(getPlatformId());
                } catch (Throwable ex) {
                    AdLog.e(AdDataUtil.stackTraceToString(ex));
                    callback.onInitError(getPlatformId(), AdError2.ofMessage(getPlatformId() + " init fail:" + ex.getMessage()));
                }
            }
        });
    }

    @Override
    public Class<? extends AdPlatform> getAdapterClass() {
        return AdmobAdFactory.class;
    }

    private void muteIfAdsRestricted() {
        new Handler(Looper.getMainLooper()).postDelayed(new MuteAdsTask(this), 100L);
    }

    @Override
    public int getPlatformId() {
        // The same id is passed to both init callbacks.
        return 28;
    }
}
