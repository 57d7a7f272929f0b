/*
 * Holds the views of the settings permission dialog: a LinearLayout root with two buttons and two
 * text views. inflate loads the layout and hands its root to bind. bind resolves the four children
 * by ID and either builds the binding or throws with the resource name of the first one absent.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

public final class DialogSettingPermissonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogTitle;

    private DialogSettingPermissonLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnConfirm,
            @NonNull TextView dialogContent, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingPermissonLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Because no parent is given, the root gets no LayoutParams from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingPermissonLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends LayoutParams here. addView does the attaching and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_setting_permisson_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingPermissonLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID currently being searched, so a break leaves it naming the missing
        // view. The checks run btn_cancel, btn_confirm, dialog_content, then dialog_title.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView dialogContent = rootView.findViewById(id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new DialogSettingPermissonLayoutBinding((LinearLayout) rootView, btnCancel,
                    btnConfirm, dialogContent, dialogTitle);
        }
        // For example, if btn_cancel exists but btn_confirm does not, the message names
        // btn_confirm and the two text views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
