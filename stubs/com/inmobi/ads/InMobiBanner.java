// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
package com.inmobi.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

import standin.AdPlaceholder;

/** A banner: its load puts the placeholder in; it is displayed once on a window. */
public final class InMobiBanner extends RelativeLayout {
    public enum AnimationType {
        ANIMATION_OFF,
        ROTATE_HORIZONTAL_AXIS
    }

    private BannerAdEventListener listener;
    private boolean destroyed;

    /**
     * The placement id is ignored and nothing is requested from the network. Every load succeeds
     * with a local placeholder view and a bid of 0.
     */
    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /** The placeholder does not refresh, so it is never animated. */
    public void setAnimationType(AnimationType type) {
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                AdPlaceholder.post(() -> {
                    if (listener != null) {
                        listener.onAdFetchSuccessful(InMobiBanner.this, new AdMetaInfo(0));
                    }
                });
            }

            @Override
            public void load() {
                AdPlaceholder.post(() -> loaded());
            }
        };
    }

    public void load() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onAdFetchSuccessful(this, new AdMetaInfo(0));
            }
            loaded();
        });
    }

    private void loaded() {
        if (destroyed) {
            return;
        }
        removeAllViews();
        TextView view = AdPlaceholder.view(getContext());
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this, new HashMap<>());
            }
        });
        if (listener != null) {
            listener.onAdLoadSucceeded(this, new AdMetaInfo(0));
            AdPlaceholder.whenAttached(this, () -> {
                if (!destroyed && listener != null) {
                    listener.onAdDisplayed(this);
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
