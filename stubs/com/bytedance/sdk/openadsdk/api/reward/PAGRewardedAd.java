// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import standin.AdPlaceholder;

/** The app's code loads it but shows it by no call of this SDK. */
public class PAGRewardedAd extends PAGBaseAd {
    private PAGRewardedAd() {
    }

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        AdPlaceholder.post(() -> loadListener.onAdLoaded(new PAGRewardedAd()));
    }
}
