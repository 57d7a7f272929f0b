/*
 * Binds the eight child views of the add-white-list layout, and its LinearLayout root, to typed
 * final fields. The inflate overloads load the layout and pass the root to bind. bind looks up
 * each child by id in field order and either builds the binding or throws, naming the first id it
 * could not find. An instance holds view references and no other state.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogAddWhiteListBinding implements ViewBinding {
    /**
     * The root of the bound tree, exposed through getRoot and cast to LinearLayout in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutPathList;

    @NonNull
    public final AppCompatTextView tvAdd;

    @NonNull
    public final AppCompatTextView tvHave;

    @NonNull
    public final TextView tvPathList;

    @NonNull
    public final AppCompatTextView tvRemove;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSumJunkFiles;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so instances come from bind, which passes each argument only
     * after a non-null check.
     */
    private DialogAddWhiteListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutPathList, @NonNull AppCompatTextView tvAdd,
            @NonNull AppCompatTextView tvHave, @NonNull TextView tvPathList,
            @NonNull AppCompatTextView tvRemove, @NonNull TextView tvSize,
            @NonNull TextView tvSumJunkFiles, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.layoutPathList = layoutPathList;
        this.tvAdd = tvAdd;
        this.tvHave = tvHave;
        this.tvPathList = tvPathList;
        this.tvRemove = tvRemove;
        this.tvSize = tvSize;
        this.tvSumJunkFiles = tvSumJunkFiles;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout_ attributes get
        // no parent-based LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddWhiteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while keeping attach false lets the inflater build LayoutParams for the
        // parent's type; the attach happens below instead.
        View root = inflater.inflate(R.layout.dialog_add_white_list, parent, false);
        // attachToParent true with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddWhiteListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block past the return and reaches the throw, with id
        // set to the view that was missing.
        missingId: {
            id = R.id.layout_path_list;
            LinearLayout layoutPathList = rootView.findViewById(id);
            if (layoutPathList == null) {
                break missingId;
            }

            id = R.id.tv_add;
            // findViewById's generic result is cast to AppCompatTextView on assignment, so a plain
            // TextView under this id throws ClassCastException here instead of the missing-view
            // error.
            AppCompatTextView tvAdd = rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_have;
            AppCompatTextView tvHave = rootView.findViewById(id);
            if (tvHave == null) {
                break missingId;
            }

            id = R.id.tv_path_list;
            TextView tvPathList = rootView.findViewById(id);
            if (tvPathList == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            AppCompatTextView tvRemove = rootView.findViewById(id);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = rootView.findViewById(id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_sum_junk_files;
            TextView tvSumJunkFiles = rootView.findViewById(id);
            if (tvSumJunkFiles == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. A root that is not a LinearLayout
            // fails this cast with ClassCastException.
            return new DialogAddWhiteListBinding((LinearLayout) rootView, layoutPathList, tvAdd,
                    tvHave, tvPathList, tvRemove, tvSize, tvSumJunkFiles, tvTitle);
        }
        // Example: with layout_path_list, tv_add and tv_have present but tv_path_list absent, id
        // equals R.id.tv_path_list here and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
