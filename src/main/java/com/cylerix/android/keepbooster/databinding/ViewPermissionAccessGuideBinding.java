/*
 * Binds the permission-access guide layout to typed fields: a switch image, step image, close
 * icon, tip text and several layouts. inflate inflates the layout and defers to bind. bind looks
 * up six children plus vg_show by ID, in a nested order, and throws an exception naming the first
 * absent one. The root must be a RelativeLayout: it is cast once and stored as both the private
 * root and vgOverlay. The binding keeps only these final references and does no work after
 * construction.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewPermissionAccessGuideBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView accessSwitch;
    @NonNull
    public final LinearLayout firstLl;
    @NonNull
    public final AppCompatImageView ivClosePermission;
    @NonNull
    public final AppCompatImageView ivStep;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout thirdLl;
    @NonNull
    public final TextView tvaccessTip;
    /**
     * Same object as rootView; bind fills it from the cast root rather than from an ID lookup.
     */
    @NonNull
    public final RelativeLayout vgOverlay;
    @NonNull
    public final LinearLayout vgShow;

    private ViewPermissionAccessGuideBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView accessSwitch, @NonNull LinearLayout firstLl, @NonNull AppCompatImageView ivClosePermission, @NonNull AppCompatImageView ivStep, @NonNull LinearLayout thirdLl, @NonNull TextView tvaccessTip, @NonNull RelativeLayout vgOverlay, @NonNull LinearLayout vgShow) {
        this.rootView = rootView;
        this.accessSwitch = accessSwitch;
        this.firstLl = firstLl;
        this.ivClosePermission = ivClosePermission;
        this.ivStep = ivStep;
        this.thirdLl = thirdLl;
        this.tvaccessTip = tvaccessTip;
        this.vgOverlay = vgOverlay;
        this.vgShow = vgShow;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPermissionAccessGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPermissionAccessGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only consulted for layout params during inflation; adding the view to it
        // happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_permission_access_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPermissionAccessGuideBinding bind(@NonNull View rootView) {
        // Each lookup is preceded by setting id, so when the nesting falls through, id identifies
        // exactly the first child that findViewById could not find.
        int id = R.id.access_switch;
        AppCompatImageView accessSwitch = rootView.findViewById(R.id.access_switch);
        if (accessSwitch != null) {
            id = R.id.first_ll;
            LinearLayout firstLl = rootView.findViewById(R.id.first_ll);
            if (firstLl != null) {
                id = R.id.iv_close_permission;
                AppCompatImageView ivClosePermission = rootView.findViewById(R.id.iv_close_permission);
                if (ivClosePermission != null) {
                    id = R.id.iv_step;
                    AppCompatImageView ivStep = rootView.findViewById(R.id.iv_step);
                    if (ivStep != null) {
                        id = R.id.third_ll;
                        LinearLayout thirdLl = rootView.findViewById(R.id.third_ll);
                        if (thirdLl != null) {
                            id = R.id.tvaccess_tip;
                            TextView tvaccessTip = rootView.findViewById(R.id.tvaccess_tip);
                            if (tvaccessTip != null) {
                                // Done only after the six lookups succeed, so a root of the wrong
                                // type is detected after those checks, as a ClassCastException.
                                RelativeLayout vgOverlay = (RelativeLayout) rootView;
                                id = R.id.vg_show;
                                LinearLayout vgShow = rootView.findViewById(R.id.vg_show);
                                if (vgShow != null) {
                                    return new ViewPermissionAccessGuideBinding((RelativeLayout) rootView, accessSwitch, firstLl, ivClosePermission, ivStep, thirdLl, tvaccessTip, vgOverlay, vgShow);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with every child present except tvaccess_tip, id equals R.id.tvaccess_tip
        // here, and the exception message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
