// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay, JitPack only, not served): only the
// members this app calls.
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in draws none, and the app switches it off. */
public class Legend extends ComponentBase {
}
