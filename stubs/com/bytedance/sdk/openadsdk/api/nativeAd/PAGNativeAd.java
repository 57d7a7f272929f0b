// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import standin.AdPlaceholder;

/** The app's code loads it but shows it by no call of this SDK. */
public class PAGNativeAd extends PAGBaseAd {
    private PAGNativeAd() {
    }

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener loadListener) {
        AdPlaceholder.post(() -> loadListener.onAdLoaded(new PAGNativeAd()));
    }
}
