/*
 * Wraps a layout with a RelativeLayout root and no ID-bound children, so bind only checks and
 * casts the root.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

public final class LayoutFooterMediaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutFooterMediaBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFooterMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, no parent LayoutParams are created for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFooterMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView does the attaching, so a true attachToParent with a null parent fails.
        View root = inflater.inflate(R.layout.layout_footer_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFooterMediaBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check gives a named NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is not a RelativeLayout.
        return new LayoutFooterMediaBinding((RelativeLayout) rootView);
    }
}
