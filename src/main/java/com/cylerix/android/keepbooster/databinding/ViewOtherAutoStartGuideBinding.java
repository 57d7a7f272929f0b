/*
 * Binds the auto-start guide layout, a confirm button and a Lottie animation view under a
 * LinearLayout root, to typed fields. The inflate overloads pass the root to bind. bind finds both
 * children by ID and throws, naming the first one that is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class ViewOtherAutoStartGuideBinding implements ViewBinding {
    @NonNull
    public final Button btnGot;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    private final LinearLayout rootView;

    private ViewOtherAutoStartGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnGot, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.btnGot = btnGot;
        this.lottieView = lottieView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewOtherAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so a non-null parent is needed only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_other_auto_start_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherAutoStartGuideBinding bind(@NonNull View rootView) {
        // btnGot is checked first. If both are absent, only the btnGot ID is reported, since the
        // chain stops at the first null.
        int id = R.id.btnGot;
        Button btnGot = rootView.findViewById(R.id.btnGot);
        if (btnGot != null) {
            id = R.id.lottieView;
            LottieAnimationView lottieView = rootView.findViewById(R.id.lottieView);
            if (lottieView != null) {
                return new ViewOtherAutoStartGuideBinding((LinearLayout) rootView, btnGot, lottieView);
            }
        }
        // getResourceName turns the stored int ID into its full resource name, so the message
        // identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
