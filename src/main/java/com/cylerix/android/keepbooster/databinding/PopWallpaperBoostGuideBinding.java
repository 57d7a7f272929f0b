/*
 * Holds typed references to the views of the pop_wallpaper_boost_guide layout, so callers reach
 * them without repeating lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. The resulting object never changes: its fields
 * and getRoot all point into the one inflated tree, and rlFlowType is the root itself rather than
 * a child.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cylerix.android.keepbooster.R;

public final class PopWallpaperBoostGuideBinding implements ViewBinding {
    /**
     * Outermost view of the bound tree, returned by getRoot. bind casts the given root to
     * ConstraintLayout, so a root of any other type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ivAppWidgetHintClosed;

    @NonNull
    public final AppCompatImageView ivHintIco;

    @NonNull
    public final ConstraintLayout layoutAppWidgetHint;

    @NonNull
    public final ConstraintLayout rlFlowType;

    @NonNull
    public final TextView tvAppWidgetHintOpen;

    @NonNull
    public final TextView tvHintContent;

    @NonNull
    public final TextView tvHintTitle2;

    private PopWallpaperBoostGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ivAppWidgetHintClosed, @NonNull AppCompatImageView ivHintIco,
            @NonNull ConstraintLayout layoutAppWidgetHint, @NonNull ConstraintLayout rlFlowType,
            @NonNull TextView tvAppWidgetHintOpen, @NonNull TextView tvHintContent,
            @NonNull TextView tvHintTitle2) {
        this.rootView = rootView;
        this.ivAppWidgetHintClosed = ivAppWidgetHintClosed;
        this.ivHintIco = ivHintIco;
        this.layoutAppWidgetHint = layoutAppWidgetHint;
        this.rlFlowType = rlFlowType;
        this.tvAppWidgetHintOpen = tvAppWidgetHintOpen;
        this.tvHintContent = tvHintContent;
        this.tvHintTitle2 = tvHintTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWallpaperBoostGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWallpaperBoostGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent while still returning the inflated root rather than the parent. Attaching is then
        // done by hand below, and when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.pop_wallpaper_boost_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWallpaperBoostGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after any break the id names the first
        // view not found. A view that is found under a matching id but has a different class fails
        // the assignment with a ClassCastException instead.
        missingId: {
            id = R.id.iv_app_widget_hint_closed;
            TextView ivAppWidgetHintClosed = rootView.findViewById(id);
            if (ivAppWidgetHintClosed == null) {
                break missingId;
            }

            id = R.id.iv_hint_ico;
            AppCompatImageView ivHintIco = rootView.findViewById(id);
            if (ivHintIco == null) {
                break missingId;
            }

            id = R.id.layout_app_widget_hint;
            ConstraintLayout layoutAppWidgetHint = rootView.findViewById(id);
            if (layoutAppWidgetHint == null) {
                break missingId;
            }

            // This field is not looked up: the root doubles as it, so rlFlowType and getRoot
            // return the same object.
            ConstraintLayout rlFlowType = (ConstraintLayout) rootView;

            id = R.id.tt_reward_browser_webview;
            TextView tvAppWidgetHintOpen = rootView.findViewById(id);
            if (tvAppWidgetHintOpen == null) {
                break missingId;
            }

            id = R.id.tt_title_bar_close;
            TextView tvHintContent = rootView.findViewById(id);
            if (tvHintContent == null) {
                break missingId;
            }

            id = R.id.tt_title_bar_feedback;
            TextView tvHintTitle2 = rootView.findViewById(id);
            if (tvHintTitle2 == null) {
                break missingId;
            }

            return new PopWallpaperBoostGuideBinding((ConstraintLayout) rootView,
                    ivAppWidgetHintClosed, ivHintIco, layoutAppWidgetHint, rlFlowType,
                    tvAppWidgetHintOpen, tvHintContent, tvHintTitle2);
        }
        // Reached only through a break. The recorded id becomes a resource name for the message,
        // and lookups after the failing one are never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
