/*
 * Binds the layout_accelerate_carouse_view layout, a RelativeLayout root holding one image view,
 * to a typed final field. Either inflate overload builds the tree and calls bind, which needs
 * iv_switch_pic under the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutAccelerateCarouseViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivSwitchPic;

    private LayoutAccelerateCarouseViewBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivSwitchPic) {
        this.rootView = rootView;
        this.ivSwitchPic = ivSwitchPic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAccelerateCarouseViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAccelerateCarouseViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent shapes layout params only and the inflated view stays
        // the bound root.
        View root = inflater.inflate(R.layout.layout_accelerate_carouse_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAccelerateCarouseViewBinding bind(@NonNull View rootView) {
        int id = R.id.iv_switch_pic;
        AppCompatImageView ivSwitchPic = rootView.findViewById(id);
        if (ivSwitchPic == null) {
            // The resource name makes the message end in :id/iv_switch_pic rather than a numeric
            // id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a RelativeLayout throws ClassCastException.
        return new LayoutAccelerateCarouseViewBinding((RelativeLayout) rootView, ivSwitchPic);
    }
}
