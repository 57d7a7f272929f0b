// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

/** A banner: its load puts the placeholder in, and reports through the AdListener. */
public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The placeholder earns nothing: no paid events. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void loadAd(AdRequest request) {
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            TextView ad = AdPlaceholder.view(getContext());
            // With no ad size set, this stub uses a 50 dp height, while the SDK's loadAd throws
            // IllegalStateException when the ad size or ad unit id is unset.
            int height = adSize != null ? adSize.getHeight() : 50;
            addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (height * getResources().getDisplayMetrics().density)));
            ad.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            });
            if (adListener != null) {
                adListener.onAdLoaded();
                AdPlaceholder.whenAttached(this, () -> {
                    if (!destroyed && adListener != null) {
                        adListener.onAdImpression();
                    }
                });
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
