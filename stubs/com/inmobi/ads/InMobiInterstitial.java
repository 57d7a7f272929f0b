// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

import standin.AdPlaceholder;

public final class InMobiInterstitial {
    private final Context context;
    private InterstitialAdEventListener listener;
    private boolean ready;

    /**
     * The placement id is ignored; loading never fails here.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                AdPlaceholder.post(() -> fetched());
            }

            @Override
            public void load() {
                AdPlaceholder.post(() -> loaded());
            }
        };
    }

    public void load() {
        AdPlaceholder.post(() -> {
            fetched();
            loaded();
        });
    }

    private void fetched() {
        if (listener != null) {
            listener.onAdFetchSuccessful((Object) this, new AdMetaInfo(0));
        }
    }

    private void loaded() {
        ready = true;
        if (listener != null) {
            listener.onAdLoadSucceeded(this, new AdMetaInfo(0));
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the placeholder; the reward is unlocked when it is closed. */
    public void show() {
        final InterstitialAdEventListener l = listener;
        if (!ready || l == null) {
            return;
        }
        ready = false;
        l.onAdWillDisplay(this);
        if (!AdPlaceholder.show(context, () -> l.onAdDisplayed(this, new AdMetaInfo(0)),
                () -> l.onAdClicked(this, new HashMap<>()),
                () -> {
                    // InMobi sends onRewardsUnlocked only for rewarded placements, but this stub
                    // sends it whenever any placeholder is closed.
                    l.onRewardsUnlocked(this, new HashMap<>());
                    l.onAdDismissed(this);
                })) {
            l.onAdDisplayFailed(this);
        }
    }
}
