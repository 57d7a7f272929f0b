package com.pelrivik.android.base;

/**
 * Display facts measured once on the splash screen: the height of the display cutout, or -1 while
 * it is not known.
 */
public class DisplayConfig {
    /**
     * Readers must treat -1 as unknown, never as a height.
     */
    public static int cutoutHeight = -1;
}
