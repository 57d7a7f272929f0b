/*
 * Binds the empty-state layout: a RelativeLayout root that doubles as rlyContainer, plus one text
 * view, tvContent. inflate creates the view and passes it to bind. bind finds the text view by ID
 * and throws an exception naming that ID when it is absent.
 */
package com.android.pelrivik.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.R;

public final class ViewEmptyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rlyContainer;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatTextView tvContent;

    private ViewEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlyContainer, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.rlyContainer = rlyContainer;
        this.tvContent = tvContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. When attachToParent is
        // true, a null parent makes the addView below throw.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View rootView) {
        String missingId;
        // The cast happens before the lookup, so a root that is not a RelativeLayout throws
        // ClassCastException even if tv_content exists.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        int id = R.id.tv_content;
        AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
        if (tvContent != null) {
            return new ViewEmptyBinding((RelativeLayout) rootView, relativeLayout, tvContent);
        }
        // Reached only when tv_content was not found. The resource name turns the bare integer ID
        // into a readable name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
