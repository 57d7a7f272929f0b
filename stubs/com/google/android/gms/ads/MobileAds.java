// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdPlaceholder;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start: the stand-in serves its placeholder without a network. */
    public static void initialize(Context context) {
        AdPlaceholder.track(context);
    }

    /**
     * Ignored; the SDK applies it to requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** The placeholder makes no sound. */
    public static void setAppMuted(boolean muted) {
    }

    /** The placeholder makes no sound. */
    public static void setAppVolume(float volume) {
    }
}
