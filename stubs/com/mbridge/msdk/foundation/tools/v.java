// Stand-in for an internal class of the Mintegral SDK (ad service, not rebuilt) that the app's
// helper names; the code shows no public API it stands for, so the stand-in keeps the name and only
// the members called.
// The SDK's log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class v {
    private v() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.e(tag, message);
    }
}
