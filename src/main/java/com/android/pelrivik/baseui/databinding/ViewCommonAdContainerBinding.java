/*
 * Wraps the ad container layout, whose root RelativeLayout is itself the layoutAd field, so no
 * child lookups are needed. inflate builds the view and hands it to bind, which only checks for
 * null and casts.
 */
package com.android.pelrivik.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.R;

import java.util.Objects;

public final class ViewCommonAdContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout layoutAd;
    @NonNull
    private final RelativeLayout rootView;

    private ViewCommonAdContainerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutAd) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCommonAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonAdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. When attachToParent is true, the parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_common_ad_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommonAdContainerBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException before the cast. A root that is not a
        // RelativeLayout fails the cast with ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        return new ViewCommonAdContainerBinding((RelativeLayout) rootView, relativeLayout);
    }
}
