// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): only the members this app calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the placeholder native ad's view. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
