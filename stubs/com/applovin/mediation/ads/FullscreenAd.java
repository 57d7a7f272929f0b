// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): only the members this app calls.
// The part the full-screen ads share: a load answers with a placeholder; showAd shows it.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;

import standin.AdPlaceholder;

abstract class FullscreenAd {
    final Context context;
    MaxAdListener listener;
    private MaxAd ad;
    private boolean destroyed;

    FullscreenAd(String adUnitId, Context context) {
        this.context = context;
        AdPlaceholder.track(context);
    }

    /** The placeholder earns nothing: no revenue is paid. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    /** The placeholder takes no extra parameters (such as a price floor). */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            ad = () -> 0.0;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null && !destroyed;
    }

    public void showAd() {
        final MaxAd shown = ad;
        ad = null;
        final MaxAdListener l = listener;
        if (shown == null || l == null) {
            return;
        }
        if (!AdPlaceholder.show(context, () -> l.onAdDisplayed(shown), () -> l.onAdClicked(shown),
                () -> l.onAdHidden(shown))) {
            l.onAdDisplayFailed(shown, new MaxAdapterError(-23, "Ad display failed: no activity"));
        }
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }
}
