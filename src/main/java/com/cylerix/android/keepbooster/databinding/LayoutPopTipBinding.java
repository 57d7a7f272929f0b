/*
 * Binds the pop-up tip layout: a RelativeLayout root with a background view, a content block, a
 * title, message text and a confirm button. inflate builds the tree from R.layout.layout_pop_tip
 * and hands the root to bind, which looks up all five children by id. Every one is required, so
 * the first missing id ends the search and is reported in a NullPointerException. None of the five
 * fields refers to the root itself.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutPopTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final LinearLayout dialogContent;

    @NonNull
    public final TextView dialogContentText;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Declared as a plain View, so the id can sit on any view type in the layout.
     */
    @NonNull
    public final View vBg;

    private LayoutPopTipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
            @NonNull LinearLayout dialogContent, @NonNull TextView dialogContentText,
            @NonNull TextView dialogTitle, @NonNull View vBg) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.dialogContent = dialogContent;
        this.dialogContentText = dialogContentText;
        this.dialogTitle = dialogTitle;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A shortcut with no parent and no attach, so the caller must add the result's root to a
     * container.
     */
    @NonNull
    public static LayoutPopTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pop_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopTipBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that the error path can name the view that broke the
        // chain.
        int id;
        missingId: {
            // Lookup order is btnConfirm, dialogContent, dialogContentText, dialogTitle, vBg. If
            // btnConfirm and vBg are both missing, only btnConfirm is reported.
            id = R.id.btnConfirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.dialogContent;
            LinearLayout dialogContent = rootView.findViewById(id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialogContentText;
            TextView dialogContentText = rootView.findViewById(id);
            if (dialogContentText == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = rootView.findViewById(id);
            if (vBg == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a root that is not a RelativeLayout
            // throws ClassCastException only when every child was found.
            return new LayoutPopTipBinding((RelativeLayout) rootView, btnConfirm, dialogContent,
                    dialogContentText, dialogTitle, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
