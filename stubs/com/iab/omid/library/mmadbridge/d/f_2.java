// Stand-in for an internal class of the Open Measurement SDK bundled with Mintegral (ad
// measurement, not rebuilt) that its files in the tree (src/main/java/com/iab/omid/library/mmadbridge)
// call; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// View helpers: a view's z, and whether it is on a window and shown.
package com.iab.omid.library.mmadbridge.d;

import android.view.View;

public final class f_2 {
    private f_2() {
    }

    public static float a(View view) {
        return view.getZ();
    }

    public static boolean c(View view) {
        return view.isAttachedToWindow() && view.isShown();
    }
}
