/*
 * Wraps a toast layout whose root is a single text view, exposed both as the root and as toastTv,
 * so bind does no ID lookups.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

public final class LayoutToastBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This is the same object as rootView, so setting its text changes the root view itself.
     */
    @NonNull
    public final TextView toastTv;

    private LayoutToastBinding(@NonNull TextView rootView, @NonNull TextView toastTv) {
        this.rootView = rootView;
        this.toastTv = toastTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, and addView needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check gives a NullPointerException named
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is not a TextView.
        TextView toastTv = (TextView) rootView;

        return new LayoutToastBinding((TextView) rootView, toastTv);
    }
}
