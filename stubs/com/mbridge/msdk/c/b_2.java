// Stand-in for an internal class of the Mintegral SDK (ad service, not rebuilt) that the app's
// helper names; the code shows no public API it stands for, so the stand-in keeps the name and only
// the members called.
// The SDK's settings store; it holds no server settings here, so it hands out the defaults.
package com.mbridge.msdk.c;

import android.content.Context;

public class b_2 {
    public a_2 b(Context context) {
        return new a_2();
    }
}
