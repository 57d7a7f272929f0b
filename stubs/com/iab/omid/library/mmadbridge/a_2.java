// Stand-in for an internal class of the Open Measurement SDK bundled with Mintegral (ad
// measurement, not rebuilt) that its files in the tree (src/main/java/com/iab/omid/library/mmadbridge)
// call; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// The SDK's debug flag: off.
package com.iab.omid.library.mmadbridge;

public final class a_2 {
    public static boolean a = false;

    private a_2() {
    }
}
