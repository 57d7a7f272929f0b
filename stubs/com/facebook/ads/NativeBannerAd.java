// Stand-in for Facebook Audience Network (ad service, not rebuilt): only the members this app calls.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }
}
