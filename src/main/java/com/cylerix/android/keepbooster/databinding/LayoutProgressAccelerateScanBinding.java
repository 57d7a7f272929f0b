/*
 * Binds the accelerate scan progress layout, whose root view is itself the ProgressAccelerateScan
 * widget. inflate builds it from R.layout.layout_progress_accelerate_scan and hands it to bind,
 * which looks up no children and only casts the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.ProgressAccelerateScan;

public final class LayoutProgressAccelerateScanBinding implements ViewBinding {
    @NonNull
    private final ProgressAccelerateScan rootView;

    /**
     * Same object as rootView, so both getRoot and this field give the widget.
     */
    @NonNull
    public final ProgressAccelerateScan progressViewScan;

    private LayoutProgressAccelerateScanBinding(@NonNull ProgressAccelerateScan rootView,
            @NonNull ProgressAccelerateScan progressViewScan) {
        this.rootView = rootView;
        this.progressViewScan = progressViewScan;
    }

    @Override
    @NonNull
    public ProgressAccelerateScan getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProgressAccelerateScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProgressAccelerateScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_progress_accelerate_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProgressAccelerateScanBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast, which accepts null, and be stored.
        // Here it throws a NullPointerException with the message rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is any other view type.
        ProgressAccelerateScan progressViewScan = (ProgressAccelerateScan) rootView;

        return new LayoutProgressAccelerateScanBinding((ProgressAccelerateScan) rootView,
                progressViewScan);
    }
}
