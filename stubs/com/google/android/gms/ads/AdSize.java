// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** Width and height in dp. */
public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }

    /** A banner strip across the given width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed 50 dp; the SDK sizes it per device.
        return new AdSize(width, 50);
    }

    public int getHeight() {
        return height;
    }
}
