/*
 * Binds the views of the clean-result animation layout to typed fields so callers avoid repeated
 * lookups. Both inflate overloads end in bind. bind looks up the check-mark view and the two star
 * images by ID and wraps them, with the root, in one holder whose fields never change. If a view
 * is missing, no binding is built and the exception names that view's resource.
 */
package com.android.pelrivik.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.R;
import com.android.pelrivik.baseui.widget.CheckMarkAnimView;

public final class ViewCleanResultAnimBinding implements ViewBinding {
    @NonNull
    public final CheckMarkAnimView checkMariAnimView;
    @NonNull
    public final AppCompatImageView ivAnimStarFirst;
    @NonNull
    public final AppCompatImageView ivAnimStarSecond;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the root for both, so no child lookup
     * backs this field.
     */
    @NonNull
    public final ConstraintLayout rlRestart;

    private ViewCleanResultAnimBinding(@NonNull ConstraintLayout rootView, @NonNull CheckMarkAnimView checkMariAnimView, @NonNull AppCompatImageView ivAnimStarFirst, @NonNull AppCompatImageView ivAnimStarSecond, @NonNull ConstraintLayout rlRestart) {
        this.rootView = rootView;
        this.checkMariAnimView = checkMariAnimView;
        this.ivAnimStarFirst = ivAnimStarFirst;
        this.ivAnimStarSecond = ivAnimStarSecond;
        this.rlRestart = rlRestart;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCleanResultAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCleanResultAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params. Attaching
        // happens by hand below, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.view_clean_result_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCleanResultAnimBinding bind(@NonNull View rootView) {
        String missingId;
        // id is reassigned before each lookup, so after a failed check it still holds the ID of
        // the first missing view. For example, if ivAnimStarSecond is absent, the first two
        // lookups pass and the message names ivAnimStarSecond.
        int id = R.id.checkMariAnimView;
        CheckMarkAnimView checkMariAnimView = (CheckMarkAnimView) rootView.findViewById(id);
        if (checkMariAnimView != null) {
            id = R.id.ivAnimStarFirst;
            AppCompatImageView ivAnimStarFirst = (AppCompatImageView) rootView.findViewById(id);
            if (ivAnimStarFirst != null) {
                id = R.id.ivAnimStarSecond;
                AppCompatImageView ivAnimStarSecond = (AppCompatImageView) rootView.findViewById(id);
                if (ivAnimStarSecond != null) {
                    // The cast assumes the root is a ConstraintLayout. Any other root type fails
                    // here with ClassCastException instead of the missing-view error.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    return new ViewCleanResultAnimBinding((ConstraintLayout) rootView, checkMariAnimView, ivAnimStarFirst, ivAnimStarSecond, constraintLayout);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
