// Stand-in for an internal class of the AppLovin SDK (ad service, not rebuilt) that the app, or the
// SDK file in the tree (impl/sdk/e/z.java), calls; the code shows no public API it stands for, so
// the stand-in keeps the name and only the members called.
// The SDK's copy of ExoPlayer's log.
package com.applovin.exoplayer2.l;

import android.util.Log;

public final class q {
    private q() {
    }

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
