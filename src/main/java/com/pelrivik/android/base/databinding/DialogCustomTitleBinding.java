/*
 * Wraps a layout whose root is a single text view, exposed both as the root and as dialogTitle, so
 * bind makes no ID lookups.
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

public final class DialogCustomTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView dialogTitle;

    /**
     * When built through bind, both arguments are the same object.
     */
    private DialogCustomTitleBinding(@NonNull TextView rootView, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, and addView attaches it afterwards, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomTitleBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null root into a
        // NullPointerException named "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The title is the root itself, and the cast throws ClassCastException for a root of
        // another type.
        TextView dialogTitle = (TextView) rootView;

        return new DialogCustomTitleBinding((TextView) rootView, dialogTitle);
    }
}
