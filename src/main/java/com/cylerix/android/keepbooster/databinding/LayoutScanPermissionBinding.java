/*
 * Binds the layout_scan_permission layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up each required child by id, stops at the first one that is missing and throws, and
 * otherwise builds an immutable holder. The root RelativeLayout is exposed both through getRoot()
 * and as rlScanPermission.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.TrashScanView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.permission.CarouselView;

public final class LayoutScanPermissionBinding implements ViewBinding {

    @NonNull
    public final CarouselView carouselView;

    @NonNull
    public final RelativeLayout rlLottie;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root RelativeLayout for both
     * arguments, so it is not a separate child view.
     */
    @NonNull
    public final RelativeLayout rlScanPermission;

    @NonNull
    public final TrashScanView trashScanView;

    private LayoutScanPermissionBinding(@NonNull RelativeLayout rootView, @NonNull CarouselView carouselView, @NonNull RelativeLayout rlLottie, @NonNull RelativeLayout rlScanPermission, @NonNull TrashScanView trashScanView) {
        this.rootView = rootView;
        this.carouselView = carouselView;
        this.rlLottie = rlLottie;
        this.rlScanPermission = rlScanPermission;
        this.trashScanView = trashScanView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutScanPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScanPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the root take layout params from parent,
        // and the add is left to the next step. If attachToParent is true, parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_scan_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScanPermissionBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress, so the exception below names exactly
        // the view that failed. Lookups run carouselView, rl_lottie, trash_scan_view and stop at
        // the first null. For example, a missing rl_lottie leaves i at R.id.rl_lottie.
        int i = R.id.carouselView;
        CarouselView carouselView = (CarouselView) rootView.findViewById(R.id.carouselView);
        if (carouselView != null) {
            i = R.id.rl_lottie;
            RelativeLayout rlLottie = (RelativeLayout) rootView.findViewById(R.id.rl_lottie);
            if (rlLottie != null) {
                // The root itself must be a RelativeLayout, otherwise this cast throws
                // ClassCastException instead of the missing-view error.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                i = R.id.trash_scan_view;
                TrashScanView trashScanView = (TrashScanView) rootView.findViewById(R.id.trash_scan_view);
                if (trashScanView != null) {
                    return new LayoutScanPermissionBinding(relativeLayout, carouselView, rlLottie, relativeLayout, trashScanView);
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form, so the message reads
        // like "Missing required view with ID: <package>:id/rl_lottie".
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
