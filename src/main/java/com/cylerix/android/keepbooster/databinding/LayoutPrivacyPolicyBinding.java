/*
 * Binds the privacy policy layout, a LinearLayout root carrying a start button and a
 * PrivacyPolicyView. inflate builds it from R.layout.layout_privacy_policy and hands the root to
 * bind. bind finds btnStart, reuses the root as llPrivacyPolicy, then finds privacyPolicyView. A
 * missing child raises a NullPointerException with its resource name, and success yields a holder
 * of final references.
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

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.PrivacyPolicyView;

public final class LayoutPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnStart;

    /**
     * An alias of the root view, not a child looked up by id.
     */
    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final PrivacyPolicyView privacyPolicyView;

    private LayoutPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
            @NonNull LinearLayout llPrivacyPolicy,
            @NonNull PrivacyPolicyView privacyPolicyView) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.privacyPolicyView = privacyPolicyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must be non-null, since addView is called on it; the
     * inflater itself is told not to attach.
     */
    @NonNull
    public static LayoutPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnStart;
            Button btnStart = rootView.findViewById(id);
            if (btnStart == null) {
                break missingId;
            }

            // Cast after btnStart is found, so a root of another type throws ClassCastException
            // here rather than a NullPointerException.
            LinearLayout llPrivacyPolicy = (LinearLayout) rootView;

            id = R.id.privacyPolicyView;
            PrivacyPolicyView privacyPolicyView = rootView.findViewById(id);
            if (privacyPolicyView == null) {
                break missingId;
            }

            return new LayoutPrivacyPolicyBinding((LinearLayout) rootView, btnStart, llPrivacyPolicy,
                    privacyPolicyView);
        }
        // id still holds R.id.privacyPolicyView if that was the lookup that returned null, since
        // the cast in between does not change it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
