// Stand-in for Facebook Audience Network (ad service, not rebuilt): only the members this app calls.
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private AdSettings() {
    }

    /** The stand-in has no debugger to turn on. */
    public static void turnOnSDKDebugger(Context context) {
    }
}
