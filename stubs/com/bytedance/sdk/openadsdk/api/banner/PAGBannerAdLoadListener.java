// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
