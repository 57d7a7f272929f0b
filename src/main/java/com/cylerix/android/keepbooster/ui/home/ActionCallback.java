/*
 * Callback with one method, no arguments and no result.
 */
package com.cylerix.android.keepbooster.ui.home;

public interface ActionCallback {
    void onAction();
}
