/*
 * Binds the item_vip_feedback layout, a RelativeLayout root with one required AppCompatTextView,
 * to a typed final field. inflate creates the tree detached, adds it to parent on request and
 * calls bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemVipFeedbackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvContent;

    private ItemVipFeedbackBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, since attachToRoot is false; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_vip_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipFeedbackBinding bind(@NonNull View rootView) {
        int id = R.id.tv_content;
        AppCompatTextView tvContent = rootView.findViewById(id);
        // With only one required view, the check throws right away, naming tv_content by its
        // resource name, which ends in :id/tv_content.
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ItemVipFeedbackBinding((RelativeLayout) rootView, tvContent);
    }
}
