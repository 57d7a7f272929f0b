// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay, JitPack only, not served): only the
// members this app calls.
package com.github.mikephil.charting.utils;

/** Colour helpers. */
public class ColorTemplate {
    /** "#RRGGBB" as an opaque colour. */
    public static int rgb(String hex) {
        return 0xFF000000 | ((int) Long.parseLong(hex.replace("#", ""), 16) & 0xFFFFFF);
    }
}
