// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import standin.AdPlaceholder;

public class MBNewInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
        AdPlaceholder.track(context);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no sound to mute. */
    public void playVideoMute(int muteMode) {
    }

    /**
     * Load always succeeds here, without any network fetch, and onResourceLoadFail is never
     * called, unlike Mintegral's SDK, which downloads a campaign and can report a failure.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            ready = true;
            NewInterstitialListener l = listener;
            if (l != null) {
                l.onLoadCampaignSuccess(ids);
                l.onResourceLoadSuccess(ids);
            }
        });
    }

    /** Shows the placeholder; closing it counts as a complete view. */
    public void show() {
        final NewInterstitialListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            l.onShowFail(ids, "no ad loaded");
            return;
        }
        ready = false;
        if (!AdPlaceholder.show(context, () -> l.onAdShow(ids), () -> l.onAdClicked(ids),
                () -> l.onAdClose(ids, new RewardInfo(true, MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN)))) {
            l.onShowFail(ids, "no activity to show on");
        }
    }
}
