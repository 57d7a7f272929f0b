// Stand-in for an internal class of facebook-core's app events (an analytics service, not rebuilt)
// that the SDK file in the tree (appevents/c0/b.java) calls; the code shows no public API it stands
// for, so the stand-in keeps the name and the member called. It would log a codeless event for a
// view; with no server that is nothing to do.
package com.facebook.appevents.c0;

import android.view.View;

public final class f_2 {
    private f_2() {
    }

    public static void c(View view, f_2 helper) {
    }
}
