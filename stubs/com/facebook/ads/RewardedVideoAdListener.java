// Stand-in for Facebook Audience Network (ad service, not rebuilt): only the members this app calls.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
