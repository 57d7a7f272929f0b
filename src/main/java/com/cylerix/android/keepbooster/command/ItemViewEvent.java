/*
 * Wraps one Android View, kept in a private field set by the constructor.
 */
package com.cylerix.android.keepbooster.command;

import android.view.View;

public class ItemViewEvent {
    private View view;

    public ItemViewEvent(View view) {
        this.view = view;
    }
}
