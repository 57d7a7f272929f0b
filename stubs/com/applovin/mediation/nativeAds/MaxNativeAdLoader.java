// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): only the members this app calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import standin.AdPlaceholder;

/** Each load hands a view holding the placeholder, and its ad, to the listener. */
public class MaxNativeAdLoader {
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder earns nothing: no revenue is paid. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    /** The placeholder takes no extra parameters (such as a price floor). */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            final MaxAd ad = () -> 0.0;
            MaxNativeAdView view = new MaxNativeAdView(context);
            view.addView(AdPlaceholder.view(context));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNativeAdClicked(ad);
                }
            });
            if (listener != null) {
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    public void destroy(MaxAd ad) {
    }
}
