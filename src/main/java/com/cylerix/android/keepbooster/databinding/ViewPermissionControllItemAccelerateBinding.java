/*
 * Binds the accelerate permission item layout, a status icon, usage icon, three text views and a
 * row layout under a LinearLayout root, to typed fields. Both inflate overloads inflate the layout
 * and pass its root to bind. bind resolves each required child in a fixed order and throws on the
 * first absent one. The card field is the cast root itself, so getRoot() and llPermissionCard2
 * refer to the same view. Nothing is stored beyond the final references set once in the
 * constructor.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewPermissionControllItemAccelerateBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivStatusUsage;
    @NonNull
    public final AppCompatImageView ivUsage;
    /**
     * Not looked up by ID: bind assigns the cast root here, so it is always the same object as
     * rootView.
     */
    @NonNull
    public final LinearLayout llPermissionCard2;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvPermissionUsage;
    @NonNull
    public final TextView tvStatusUsageOpen;
    @NonNull
    public final TextView tvTitleAccelerate;
    @NonNull
    public final LinearLayout vgRowUsage;

    private ViewPermissionControllItemAccelerateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivStatusUsage, @NonNull AppCompatImageView ivUsage, @NonNull LinearLayout llPermissionCard2, @NonNull TextView tvPermissionUsage, @NonNull TextView tvStatusUsageOpen, @NonNull TextView tvTitleAccelerate, @NonNull LinearLayout vgRowUsage) {
        this.rootView = rootView;
        this.ivStatusUsage = ivStatusUsage;
        this.ivUsage = ivUsage;
        this.llPermissionCard2 = llPermissionCard2;
        this.tvPermissionUsage = tvPermissionUsage;
        this.tvStatusUsageOpen = tvStatusUsageOpen;
        this.tvTitleAccelerate = tvTitleAccelerate;
        this.vgRowUsage = vgRowUsage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPermissionControllItemAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPermissionControllItemAccelerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added below, which
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_permission_controll_item_accelerate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPermissionControllItemAccelerateBinding bind(@NonNull View rootView) {
        // The chain checks iv_status_usage, iv_usage, tv_permission_usage, tv_status_usage_open,
        // tv_title_accelerate and vg_row_usage in that order, setting id before each so a failure
        // reports the right one.
        int id = R.id.iv_status_usage;
        AppCompatImageView ivStatusUsage = rootView.findViewById(R.id.iv_status_usage);
        if (ivStatusUsage != null) {
            id = R.id.iv_usage;
            AppCompatImageView ivUsage = rootView.findViewById(R.id.iv_usage);
            if (ivUsage != null) {
                // The root is cast between the ID lookups, so a non-LinearLayout root throws
                // ClassCastException before the remaining text views are checked.
                LinearLayout llPermissionCard2 = (LinearLayout) rootView;
                id = R.id.tv_permission_usage;
                TextView tvPermissionUsage = rootView.findViewById(R.id.tv_permission_usage);
                if (tvPermissionUsage != null) {
                    id = R.id.tv_status_usage_open;
                    TextView tvStatusUsageOpen = rootView.findViewById(R.id.tv_status_usage_open);
                    if (tvStatusUsageOpen != null) {
                        id = R.id.tv_title_accelerate;
                        TextView tvTitleAccelerate = rootView.findViewById(R.id.tv_title_accelerate);
                        if (tvTitleAccelerate != null) {
                            id = R.id.vg_row_usage;
                            LinearLayout vgRowUsage = rootView.findViewById(R.id.vg_row_usage);
                            if (vgRowUsage != null) {
                                return new ViewPermissionControllItemAccelerateBinding((LinearLayout) rootView, ivStatusUsage, ivUsage, llPermissionCard2, tvPermissionUsage, tvStatusUsageOpen, tvTitleAccelerate, vgRowUsage);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only vg_row_usage is missing, the five earlier lookups succeed and id
        // ends as R.id.vg_row_usage, which getResourceName converts for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
