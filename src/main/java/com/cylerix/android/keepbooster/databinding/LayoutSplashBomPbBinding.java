/*
 * Binds the layout_splash_bom_pb layout, a RelativeLayout holding a progress bar and a line view,
 * to typed fields. The inflate overloads inflate the layout and call bind. bind looks up the two
 * children in order and throws a NullPointerException naming the first one that is missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutSplashBomPbBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressBarSplashBom;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is held as a plain View with no cast, so any view type with the v_dash_line id
     * satisfies the lookup.
     */
    @NonNull
    public final View vDashLine;

    private LayoutSplashBomPbBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBarSplashBom, @NonNull View vDashLine) {
        this.rootView = rootView;
        this.progressBarSplashBom = progressBarSplashBom;
        this.vDashLine = vDashLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSplashBomPbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSplashBomPbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only yields layout params for the root, and attaching happens below when
        // requested. That case requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_splash_bom_pb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSplashBomPbBinding bind(@NonNull View rootView) {
        // i holds the id being sought so the exception reports it. For example, if
        // progress_bar_splash_bom exists but v_dash_line does not, i is R.id.v_dash_line when the
        // throw runs.
        int i = R.id.progress_bar_splash_bom;
        ProgressBar progressBarSplashBom = (ProgressBar) rootView.findViewById(R.id.progress_bar_splash_bom);
        if (progressBarSplashBom != null) {
            i = R.id.v_dash_line;
            View vDashLine = rootView.findViewById(R.id.v_dash_line);
            if (vDashLine != null) {
                // The root is cast to RelativeLayout only after both children are found, and a
                // root of another type throws ClassCastException here.
                return new LayoutSplashBomPbBinding((RelativeLayout) rootView, progressBarSplashBom, vDashLine);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
