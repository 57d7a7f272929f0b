/*
 * Binds the title bar layout: a ConstraintLayout root with two barriers, a left button image,
 * right-side images, a dot, texts, a nested right layout, a check box and two title texts. inflate
 * loads the layout and hands the root to bind. bind resolves twelve children by ID and uses the
 * root itself for the root-layout field. It builds the binding only when every lookup succeeds,
 * and any absent ID ends in an exception naming it.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

public final class PViewTitlebarLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper whose position follows the views it references and
     * which draws nothing itself. bind only requires that it exists.
     */
    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final Barrier barrierStart;

    @NonNull
    public final AppCompatImageView pTitleBarLeftBtn;

    @NonNull
    public final AppCompatImageView pTitleBarRightDot;

    @NonNull
    public final AppCompatImageView pTitleBarRightIv;

    @NonNull
    public final AppCompatImageView pTitleBarRightIv2;

    /**
     * This is a nested ConstraintLayout, separate from the root, and bind finds it by its own ID.
     */
    @NonNull
    public final ConstraintLayout pTitleBarRightLayout;

    @NonNull
    public final AppCompatTextView pTitleBarRightTv;

    @NonNull
    public final AppCompatTextView pTitleBarRightTv2;

    /**
     * This is the same object as rootView, and no ID lookup is made for it.
     */
    @NonNull
    public final ConstraintLayout pTitleBarRootLayout;

    /**
     * It is found by ID like the others. bind does not touch its checked state.
     */
    @NonNull
    public final AppCompatCheckBox pTitleBarSelector;

    @NonNull
    public final AppCompatTextView pTitleBarTitle;

    @NonNull
    public final AppCompatTextView pTitleBarTitle2;

    /**
     * The constructor is private, so instances come only from bind, which passes every argument
     * non-null.
     */
    private PViewTitlebarLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierEnd, @NonNull Barrier barrierStart,
            @NonNull AppCompatImageView pTitleBarLeftBtn, @NonNull AppCompatImageView pTitleBarRightDot,
            @NonNull AppCompatImageView pTitleBarRightIv, @NonNull AppCompatImageView pTitleBarRightIv2,
            @NonNull ConstraintLayout pTitleBarRightLayout, @NonNull AppCompatTextView pTitleBarRightTv,
            @NonNull AppCompatTextView pTitleBarRightTv2, @NonNull ConstraintLayout pTitleBarRootLayout,
            @NonNull AppCompatCheckBox pTitleBarSelector, @NonNull AppCompatTextView pTitleBarTitle,
            @NonNull AppCompatTextView pTitleBarTitle2) {
        this.rootView = rootView;
        this.barrierEnd = barrierEnd;
        this.barrierStart = barrierStart;
        this.pTitleBarLeftBtn = pTitleBarLeftBtn;
        this.pTitleBarRightDot = pTitleBarRightDot;
        this.pTitleBarRightIv = pTitleBarRightIv;
        this.pTitleBarRightIv2 = pTitleBarRightIv2;
        this.pTitleBarRightLayout = pTitleBarRightLayout;
        this.pTitleBarRightTv = pTitleBarRightTv;
        this.pTitleBarRightTv2 = pTitleBarRightTv2;
        this.pTitleBarRootLayout = pTitleBarRootLayout;
        this.pTitleBarSelector = pTitleBarSelector;
        this.pTitleBarTitle = pTitleBarTitle;
        this.pTitleBarTitle2 = pTitleBarTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PViewTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build LayoutParams for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PViewTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. addView does the attaching, so a true attachToParent with a
        // null parent fails.
        View root = inflater.inflate(R.layout.p_view_titlebar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PViewTitlebarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order and each sets id first, so a break leaves id naming the
        // first view not found. For example, if p_title_bar_right_tv2 is missing while the eight
        // earlier views exist, its name is reported and the selector and both titles are never
        // searched.
        missingId: {
            id = R.id.barrier_end;
            Barrier barrierEnd = rootView.findViewById(id);
            if (barrierEnd == null) {
                break missingId;
            }

            id = R.id.barrier_start;
            Barrier barrierStart = rootView.findViewById(id);
            if (barrierStart == null) {
                break missingId;
            }

            id = R.id.p_title_bar_left_btn;
            AppCompatImageView pTitleBarLeftBtn = rootView.findViewById(id);
            if (pTitleBarLeftBtn == null) {
                break missingId;
            }

            id = R.id.p_title_bar_right_dot;
            AppCompatImageView pTitleBarRightDot = rootView.findViewById(id);
            if (pTitleBarRightDot == null) {
                break missingId;
            }

            id = R.id.p_title_bar_right_iv;
            AppCompatImageView pTitleBarRightIv = rootView.findViewById(id);
            if (pTitleBarRightIv == null) {
                break missingId;
            }

            id = R.id.p_title_bar_right_iv2;
            AppCompatImageView pTitleBarRightIv2 = rootView.findViewById(id);
            if (pTitleBarRightIv2 == null) {
                break missingId;
            }

            // findViewById searches the root and all its descendants, so this nested layout is
            // found wherever it sits in the tree.
            id = R.id.p_title_bar_right_layout;
            ConstraintLayout pTitleBarRightLayout = rootView.findViewById(id);
            if (pTitleBarRightLayout == null) {
                break missingId;
            }

            id = R.id.p_title_bar_right_tv;
            AppCompatTextView pTitleBarRightTv = rootView.findViewById(id);
            if (pTitleBarRightTv == null) {
                break missingId;
            }

            id = R.id.p_title_bar_right_tv2;
            AppCompatTextView pTitleBarRightTv2 = rootView.findViewById(id);
            if (pTitleBarRightTv2 == null) {
                break missingId;
            }

            // The root fills this role directly, so there is no lookup and id is left unchanged.
            // The cast throws ClassCastException for a root of another type before the remaining
            // lookups run.
            ConstraintLayout pTitleBarRootLayout = (ConstraintLayout) rootView;

            id = R.id.p_title_bar_selector;
            AppCompatCheckBox pTitleBarSelector = rootView.findViewById(id);
            if (pTitleBarSelector == null) {
                break missingId;
            }

            id = R.id.p_title_bar_title;
            AppCompatTextView pTitleBarTitle = rootView.findViewById(id);
            if (pTitleBarTitle == null) {
                break missingId;
            }

            id = R.id.p_title_bar_title2;
            AppCompatTextView pTitleBarTitle2 = rootView.findViewById(id);
            if (pTitleBarTitle2 == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as pTitleBarRootLayout.
            return new PViewTitlebarLayoutBinding((ConstraintLayout) rootView, barrierEnd,
                    barrierStart, pTitleBarLeftBtn, pTitleBarRightDot, pTitleBarRightIv,
                    pTitleBarRightIv2, pTitleBarRightLayout, pTitleBarRightTv, pTitleBarRightTv2,
                    pTitleBarRootLayout, pTitleBarSelector, pTitleBarTitle, pTitleBarTitle2);
        }
        // This is reached only through a break, and the name is in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
