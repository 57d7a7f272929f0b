// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.out;

import android.content.Context;

import standin.AdPlaceholder;

/** The app's code loads it but shows it by no call of this SDK. */
public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no sound to mute. */
    public void playVideoMute(int muteMode) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void load() {
        AdPlaceholder.post(() -> {
            RewardVideoListener l = listener;
            if (l != null) {
                l.onLoadSuccess(ids);
                l.onVideoLoadSuccess(ids);
            }
        });
    }
}
