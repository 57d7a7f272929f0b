/*
 * Binds the trash-scan animation views: three scan images and five star images. Unlike the other
 * bindings, inflation always attaches to a parent the caller supplies, and that parent becomes the
 * root. So getRoot returns the caller's container rather than a view created from the layout. bind
 * checks the eight views in a fixed order and throws on the first missing one, naming its
 * resource.
 */
package com.android.pelrivik.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.R;

import java.util.Objects;

public final class ViewTrashScanBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivScanAnimBottom;
    @NonNull
    public final AppCompatImageView ivScanAnimMiddle;
    @NonNull
    public final AppCompatImageView ivScanAnimTop;
    @NonNull
    public final AppCompatImageView ivStart00;
    @NonNull
    public final AppCompatImageView ivStart01;
    @NonNull
    public final AppCompatImageView ivStart02;
    @NonNull
    public final AppCompatImageView ivStart03;
    @NonNull
    public final AppCompatImageView ivStart04;
    /**
     * Typed as plain View because bind accepts any view and stores it without a cast. On the
     * inflate path it is the parent that was passed in.
     */
    @NonNull
    private final View rootView;

    private ViewTrashScanBinding(@NonNull View rootView, @NonNull AppCompatImageView ivScanAnimBottom, @NonNull AppCompatImageView ivScanAnimMiddle, @NonNull AppCompatImageView ivScanAnimTop, @NonNull AppCompatImageView ivStart00, @NonNull AppCompatImageView ivStart01, @NonNull AppCompatImageView ivStart02, @NonNull AppCompatImageView ivStart03, @NonNull AppCompatImageView ivStart04) {
        this.rootView = rootView;
        this.ivScanAnimBottom = ivScanAnimBottom;
        this.ivScanAnimMiddle = ivScanAnimMiddle;
        this.ivScanAnimTop = ivScanAnimTop;
        this.ivStart00 = ivStart00;
        this.ivStart01 = ivStart01;
        this.ivStart02 = ivStart02;
        this.ivStart03 = ivStart03;
        this.ivStart04 = ivStart04;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewTrashScanBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent. Passing parent to bind
        // means the lookups search parent's whole subtree, not just the views added here.
        inflater.inflate(R.layout.view_trash_scan, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewTrashScanBinding bind(@NonNull View rootView) {
        String missingId;
        // id follows each lookup in order, so after a miss it still identifies the failing view.
        // For example, if iv_start_0_2 is absent, the first five lookups pass and the message
        // names iv_start_0_2.
        int id = R.id.iv_scan_anim_bottom;
        AppCompatImageView ivScanAnimBottom = (AppCompatImageView) rootView.findViewById(id);
        if (ivScanAnimBottom != null) {
            id = R.id.iv_scan_anim_middle;
            AppCompatImageView ivScanAnimMiddle = (AppCompatImageView) rootView.findViewById(id);
            if (ivScanAnimMiddle != null) {
                id = R.id.iv_scan_anim_top;
                AppCompatImageView ivScanAnimTop = (AppCompatImageView) rootView.findViewById(id);
                if (ivScanAnimTop != null) {
                    id = R.id.iv_start_0_0;
                    AppCompatImageView ivStart00 = (AppCompatImageView) rootView.findViewById(id);
                    if (ivStart00 != null) {
                        id = R.id.iv_start_0_1;
                        AppCompatImageView ivStart01 = (AppCompatImageView) rootView.findViewById(id);
                        if (ivStart01 != null) {
                            id = R.id.iv_start_0_2;
                            AppCompatImageView ivStart02 = (AppCompatImageView) rootView.findViewById(id);
                            if (ivStart02 != null) {
                                id = R.id.iv_start_0_3;
                                AppCompatImageView ivStart03 = (AppCompatImageView) rootView.findViewById(id);
                                if (ivStart03 != null) {
                                    id = R.id.iv_start_0_4;
                                    AppCompatImageView ivStart04 = (AppCompatImageView) rootView.findViewById(id);
                                    if (ivStart04 != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // rootView is stored without a cast, so any View type is
                                        // accepted as the root.
                                        return new ViewTrashScanBinding(rootView, ivScanAnimBottom, ivScanAnimMiddle, ivScanAnimTop, ivStart00, ivStart01, ivStart02, ivStart03, ivStart04);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The integer ID is turned into its resource name so the exception message says which view
        // was missing.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
