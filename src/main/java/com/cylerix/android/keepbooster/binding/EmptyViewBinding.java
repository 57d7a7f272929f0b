package com.cylerix.android.keepbooster.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * getRoot always throws NullPointerException, so callers must never reach it.
 */
public final class EmptyViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public LinearLayout getRoot() {
        throw null;
    }
}
