// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): only the members this app calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import standin.AdPlaceholder;

/** A banner or MREC: its load puts the placeholder in; it is displayed once on a window. */
public class MaxAdView extends FrameLayout {
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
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
            if (destroyed) {
                return;
            }
            final MaxAd ad = () -> 0.0;
            removeAllViews();
            TextView view = AdPlaceholder.view(getContext());
            // MREC rows are 250 dp tall and banners 50 dp, e.g. 100 px at density 2.0. MAX's own
            // banners are 90 dp on tablets.
            int heightDp = format == MaxAdFormat.MREC ? 250 : 50;
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (heightDp * getResources().getDisplayMetrics().density)));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            });
            if (listener != null) {
                listener.onAdLoaded(ad);
                AdPlaceholder.whenAttached(this, () -> {
                    if (!destroyed && listener != null) {
                        listener.onAdDisplayed(ad);
                    }
                });
            }
        });
    }

    /** The placeholder does not refresh, so there is nothing to stop. */
    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
