/*
 * Implements the view binding interface with a getRoot that returns null instead of a view.
 */
package com.cylerix.android.keepbooster.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class AppSpecialArrangeScanBinding implements androidx.viewbinding.ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
