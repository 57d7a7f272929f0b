/*
 * Wraps the layout_security_risk_header layout, whose root is a single TextView. The inflate
 * overloads inflate the layout and call bind, which looks up no children. bind only casts the root
 * and stores it as both the root and tvHeader.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

import java.util.Objects;

public final class LayoutSecurityRiskHeaderBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    /**
     * This is the same TextView as rootView, since bind passes the root for both arguments.
     */
    @NonNull
    public final TextView tvHeader;

    private LayoutSecurityRiskHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSecurityRiskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSecurityRiskHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_security_risk_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSecurityRiskHeaderBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message "rootView" before the cast
        // is attempted.
        Objects.requireNonNull(rootView, "rootView");
        // No child lookup happens, so this binding cannot fail with a missing-view error. It fails
        // only if the root is not a TextView, with ClassCastException.
        TextView textView = (TextView) rootView;
        return new LayoutSecurityRiskHeaderBinding(textView, textView);
    }
}
