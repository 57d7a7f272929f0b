// Stand-in for an internal class of the Mintegral SDK (ad service, not rebuilt) that the app's
// helper names; the code shows no public API it stands for, so the stand-in keeps the name and only
// the members called.
// The SDK's holder of the app context, set when the SDK starts.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public final class a {
    private static final a INSTANCE = new a();
    private Context context;

    private a() {
    }

    public static a d() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context g() {
        return context;
    }
}
