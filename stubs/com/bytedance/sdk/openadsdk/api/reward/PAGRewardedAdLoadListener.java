// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
// The app's listeners take the loaded ad as an Object.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
