// Stand-in for Facebook Audience Network (ad service, not rebuilt): only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

/** A banner: its load puts the placeholder in; the impression is logged once it is on a window. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize size;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Unlike the real SDK, which loads over the network and may call onError, this stub always
     * succeeds: it posts the placeholder in and reports it as loaded.
     */
    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config.listener;
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            TextView view = AdPlaceholder.view(getContext());
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (size.getHeight() * getResources().getDisplayMetrics().density)));
            if (listener != null) {
                view.setOnClickListener(v -> listener.onAdClicked(this));
                listener.onAdLoaded(this);
                AdPlaceholder.whenAttached(this, () -> {
                    if (!destroyed) {
                        listener.onLoggingImpression(this);
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The bid is ignored in this stub.
         */
        public AdViewLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
