/*
 * Holds typed references to the vertical normal-dialog layout: a FrameLayout root, three button
 * text views, a content frame and a message text view. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up each child by ID in a fixed order and returns a binding
 * only if all five are present. The fields are final, so a binding stays tied to the tree it was
 * built from.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

public final class DialogCustomNormalVerticalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dialogBtnCancel;

    @NonNull
    public final TextView dialogBtnNeutral;

    @NonNull
    public final TextView dialogBtnOk;

    /**
     * This is a frame inside the root, not the root itself, and bind finds it by its own ID.
     */
    @NonNull
    public final FrameLayout dialogContentLayout;

    @NonNull
    public final TextView dialogMsg;

    private DialogCustomNormalVerticalBinding(@NonNull FrameLayout rootView,
            @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnNeutral,
            @NonNull TextView dialogBtnOk, @NonNull FrameLayout dialogContentLayout,
            @NonNull TextView dialogMsg) {
        this.rootView = rootView;
        this.dialogBtnCancel = dialogBtnCancel;
        this.dialogBtnNeutral = dialogBtnNeutral;
        this.dialogBtnOk = dialogBtnOk;
        this.dialogContentLayout = dialogContentLayout;
        this.dialogMsg = dialogMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomNormalVerticalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build LayoutParams for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomNormalVerticalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies LayoutParams. The separate
        // addView does the attaching, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_normal_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomNormalVerticalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one failure exit. id is set before each search, so a break
        // leaves it naming the first view not found, in the order cancel, neutral, ok, content
        // layout, message.
        missingId: {
            id = R.id.dialog_btn_cancel;
            TextView dialogBtnCancel = rootView.findViewById(id);
            if (dialogBtnCancel == null) {
                break missingId;
            }

            id = R.id.dialog_btn_neutral;
            TextView dialogBtnNeutral = rootView.findViewById(id);
            if (dialogBtnNeutral == null) {
                break missingId;
            }

            id = R.id.dialog_btn_ok;
            TextView dialogBtnOk = rootView.findViewById(id);
            if (dialogBtnOk == null) {
                break missingId;
            }

            id = R.id.dialog_content_layout;
            FrameLayout dialogContentLayout = rootView.findViewById(id);
            if (dialogContentLayout == null) {
                break missingId;
            }

            id = R.id.dialog_msg;
            TextView dialogMsg = rootView.findViewById(id);
            if (dialogMsg == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a FrameLayout.
            return new DialogCustomNormalVerticalBinding((FrameLayout) rootView, dialogBtnCancel,
                    dialogBtnNeutral, dialogBtnOk, dialogContentLayout, dialogMsg);
        }
        // This is reached only through a break. The name comes back in package:type/entry form,
        // for example ending in id/dialog_msg when the message view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
