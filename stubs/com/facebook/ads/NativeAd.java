// Stand-in for Facebook Audience Network (ad service, not rebuilt): only the members this app calls.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }
}
