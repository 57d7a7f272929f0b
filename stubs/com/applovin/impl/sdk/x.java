// Stand-in for an internal class of the AppLovin SDK (ad service, not rebuilt) that the app, or the
// SDK file in the tree (impl/sdk/e/z.java), calls; the code shows no public API it stands for, so
// the stand-in keeps the name and only the members called.
// The SDK's logger.
package com.applovin.impl.sdk;

import android.util.Log;

public class x {
    /** Verbose logging is off. */
    public static boolean a() {
        return false;
    }

    public void b(String tag, String message) {
        Log.d(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
