// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay, JitPack only, not served): only the
// members this app calls.
package com.github.mikephil.charting.data;

/** One slice value of a pie, with an optional label. */
public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }
}
