// Stand-in for an internal class of the Open Measurement SDK bundled with Mintegral (ad
// measurement, not rebuilt) that its files in the tree (src/main/java/com/iab/omid/library/mmadbridge)
// call; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// A view-tree walker: the geometry of a view, and a walk over its children.
package com.iab.omid.library.mmadbridge.c;

import android.view.View;

import org.json.JSONObject;

public interface a {
    JSONObject a(View view);

    void a(View root, JSONObject chainedInfo, a_2 callback, boolean isSibling, boolean isDuplicated);

    /** Is handed each child the walk reaches. */
    interface a_2 {
        void a(View view, a walker, JSONObject chainedInfo, boolean isDuplicated);
    }
}
