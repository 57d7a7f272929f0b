package com.cylerix.android.keepbooster.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * getRootLayout always throws NullPointerException, so callers must never reach it.
 */
public final class EmptyViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public LinearLayout getRootLayout() {
        throw null;
    }
}
