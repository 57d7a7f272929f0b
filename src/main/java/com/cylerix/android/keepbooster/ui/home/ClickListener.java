/*
 * Click callback with one method, no arguments and no result.
 */
package com.cylerix.android.keepbooster.ui.home;

public interface ClickListener {
    void onClick();
}
