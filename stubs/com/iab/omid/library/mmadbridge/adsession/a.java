// Stand-in for an internal class of the Open Measurement SDK bundled with Mintegral (ad
// measurement, not rebuilt) that its files in the tree (src/main/java/com/iab/omid/library/mmadbridge)
// call; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// An ad session, with the ad view it measures.
package com.iab.omid.library.mmadbridge.adsession;

import android.view.View;

public abstract class a {
    public abstract View e();
}
