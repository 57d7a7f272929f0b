/*
 * Gives typed access to the views of the native_ad_cell layout: a button, two FrameLayouts, two
 * TextViews, an ImageButton and an AppCompatImageView. inflate builds the tree from
 * R.layout.native_ad_cell and passes the root to bind, which resolves seven child IDs in a fixed
 * order and throws on the first missing one. The root ConstraintLayout fills both rootView and
 * clTtNative.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NativeAdCellBinding implements ViewBinding {
    @NonNull
    public final Button adButton;
    @NonNull
    public final FrameLayout adLogoView;
    @NonNull
    public final ConstraintLayout clTtNative;
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ImageButton dislikeButton;
    @NonNull
    public final AppCompatImageView logoView;
    /**
     * Holds the bound root. clTtNative holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;

    /**
     * Positional constructor. bind passes one view for both the first and the fourth arguments.
     */
    private NativeAdCellBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout2, @NonNull TextView textView, @NonNull ImageButton imageButton, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.adButton = button;
        this.adLogoView = frameLayout;
        this.clTtNative = constraintLayout2;
        this.containerFrame = frameLayout2;
        this.descText = textView;
        this.dislikeButton = imageButton;
        this.logoView = appCompatImageView;
        this.titleText = textView2;
    }

    /**
     * Checks ad_button, ad_logo_view, container_frame, desc_text, dislike_button, logo_view and
     * title_text in that order. i records the ID in progress, so the exception reports the first
     * absent view; for example, missing desc_text yields a message naming desc_text.
     */
    @NonNull
    public static NativeAdCellBinding bind(@NonNull View view) {
        int i = R.id.ad_button;
        Button button = (Button) view.findViewById(R.id.ad_button);
        if (button != null) {
            i = R.id.ad_logo_view;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.ad_logo_view);
            if (frameLayout != null) {
                // The root is cast between two lookups rather than found by ID. It throws
                // ClassCastException if the layout root is not a ConstraintLayout, but only once
                // ad_button and ad_logo_view have been found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.container_frame;
                FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.container_frame);
                if (frameLayout2 != null) {
                    i = R.id.desc_text;
                    TextView textView = (TextView) view.findViewById(R.id.desc_text);
                    if (textView != null) {
                        i = R.id.dislike_button;
                        ImageButton imageButton = (ImageButton) view.findViewById(R.id.dislike_button);
                        if (imageButton != null) {
                            i = R.id.logo_view;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.logo_view);
                            if (appCompatImageView != null) {
                                i = R.id.title_text;
                                TextView textView2 = (TextView) view.findViewById(R.id.title_text);
                                if (textView2 != null) {
                                    // The same root object goes in as rootView and as clTtNative.
                                    return new NativeAdCellBinding(constraintLayout, button, frameLayout, constraintLayout, frameLayout2, textView, imageButton, appCompatImageView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. The message carries the resource name of the ID in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NativeAdCellBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached so bind gets the layout root, then adds it to viewGroup when z is true,
     * which needs a non-null viewGroup.
     */
    @NonNull
    public static NativeAdCellBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.native_ad_cell, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
