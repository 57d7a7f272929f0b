// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
