// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import standin.AdPlaceholder;

/** The app's code takes no view from it by a call of this SDK. */
public class PAGBannerAd extends PAGBaseAd {
    private PAGBannerAd() {
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener loadListener) {
        AdPlaceholder.post(() -> loadListener.onAdLoaded(new PAGBannerAd()));
    }

    public void destroy() {
    }
}
