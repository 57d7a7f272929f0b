/*
 * Holds a single mutable selection flag that starts out false.
 */
package com.cylerix.android.keepbooster.ui.clean;

public class CleanState {
    public boolean selected = false;
}
