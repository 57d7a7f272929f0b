/*
 * Starts the Pangle SDK for this app id and reports the outcome through the AdInitCallback, always
 * tagged with platform id 6. The config takes the app icon from the AdManager context, plays video
 * with TextureView, disables multi-process and attaches fixed mediation user data. The SDK
 * callback reports success or failure, and any Throwable thrown while building the config or
 * calling init is caught and reported as an init error.
 */
package com.jalvator.ads.adapter.pangle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.impl.AbstractAdPlatform;

public class PangleAdPlatform extends AbstractAdPlatform {

    private final String appId;
    /**
     * A JSON array of name/value pairs handed to PAGConfig.setUserData during init.
     */
    private String userData = "[{\"name\":\"mediation\",\"value\":\"OptiMobi\"},{\"name\":\"adapter_version\",\"value\":\"1.23\"}]";

    public PangleAdPlatform(String appId) {
        this.appId = appId;
    }

    @Override
    public int getPlatformId() {
        // This id tags every init success and error reported to the callback.
        return 6;
    }

    @Override
    public Class<? extends AdPlatform> getAdapterClass() {
        return PangleAdFactory.class;
    }

    @Override
    public void doInit(@NonNull final AdInitCallback callback) {
        AdLog.d("PangleAdPlatform", "init start");
        try {
            // The context comes from AdManager; if it is null, getApplicationInfo throws, which is
            // caught below and reported through onInitError.
            PAGSdk.init(AdManager.getInstance().getContext(),
                new PAGConfig.Builder()
                        .appId(appId)
                        .appIcon(AdManager.getInstance().getContext().getApplicationInfo().icon)
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .supportMultiProcess(false)
                        .setUserData(userData)
                        .build(), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        callback.onInitSuccess(getPlatformId());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        callback.onInitError(getPlatformId(), AdError2.of(code, msg));

                    }
                });
            // Logged once PAGSdk.init returns, whichever of success or fail is called.
            AdLog.e("PangleAdPlatform", "TtAd:onInitializationFinished");
        } catch (Throwable ce) {
            ce.printStackTrace();
            // The message takes the form "6 init fail:<exception message>".
            callback.onInitError(getPlatformId(), AdError2.ofMessage(getPlatformId() + " init fail:" + ce.getMessage()));
        }
    }
}
