/*
 * Registers AdMob with the mediation core under platform id 4 and starts the SDK. doInit hands
 * MobileAds.initialize to TaskExecutor and then schedules MuteAppTask on the main thread. When ads
 * are enabled it registers this device as a test device. It reports success or failure to the
 * callback with the platform id.
 */
package com.jalvator.ads.adapter.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.impl.AbstractAdPlatform;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.Arrays;

public class AdMobAdPlatform extends AbstractAdPlatform {
    @Override
    public Class<? extends AdPlatform> getAdapterClass() {
        return AdMobAdFactory.class;
    }

    @Override
    public int getPlatformId() {
        return 4;
    }

    @Override
    public void doInit(@NonNull AdInitCallback callback) {
        AdLog.d("AdMobAdPlatform init");
        final Context appContext = AdManager.getInstance().getContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MobileAds.initialize(appContext);
                    // Muting runs 100 ms later on the main looper, after initialize has returned,
                    // and MuteAppTask mutes only when consent is restricted.
                    new Handler(Looper.getMainLooper()).postDelayed(new MuteAppTask(AdMobAdPlatform.this), 100);
                    if (AdDataUtil.isAdEnabled()) {
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                                .setTestDeviceIds(Arrays.asList(new String[]{AdmobUtil.getDeviceId(appContext)})).build());
                    }
                    callback.onInitSuccess(AdMobAdPlatform.this.getPlatformId());
                } catch (Throwable th) {
                    AdLog.e(AdDataUtil.stackTraceToString(th));
                    callback.onInitError(AdMobAdPlatform.this.getPlatformId(),
                            AdError2.ofMessage("" + AdMobAdPlatform.this.getPlatformId() + " init fail:" + th.getMessage()));
                }
            }
        });
    }
}
