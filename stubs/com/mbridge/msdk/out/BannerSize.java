// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.out;

public class BannerSize {
    /** The placeholder fills its view, so it takes no size from here. */
    public BannerSize(int type, int width, int height) {
    }
}
