/*
 * Two mutable static globals, a flag and a counter, with no logic.
 */
package com.cylerix.android.keepbooster.util;

public class ReportFlags {

    // =============== Globals ===============

    public static boolean enabled;

    public static int count;

}
