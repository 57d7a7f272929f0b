// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

public final class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);
    public static final PAGBannerSize BANNER_W_300_H_250 = new PAGBannerSize(300, 250);

    /** The placeholder takes no size from it. */
    public PAGBannerSize(int width, int height) {
    }
}
