/*
 * Binds the unknown-ROM notification-permission guide layout to typed fields: two custom guide
 * views, a plain third container, a close icon, a text view and two layouts. Both inflate
 * overloads end in bind. bind resolves the seven required children in a fixed order and stops at
 * the first absent one, throwing an exception that names it. The root itself is not looked up:
 * bind casts it to RelativeLayout and uses it for both the private root and the public vgOverlay.
 * The result keeps no state beyond these final references.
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
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByUnknownRom;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByUnknownRom9_2;

public final class ViewNotificationSettingPermissionGuideByUnknownRomBinding implements ViewBinding {
    @NonNull
    public final NotiSetGuideViewByUnknownRom guideViewByUnknownRom1;
    @NonNull
    public final NotiSetGuideViewByUnknownRom9_2 guideViewByUnknownRom2;
    /**
     * Unlike the first two guide entries, the third is typed only as a RelativeLayout, so callers
     * get no custom guide behaviour from it.
     */
    @NonNull
    public final RelativeLayout guideViewByUnknownRom3;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Holds the same object as rootView, taken from the cast root in bind, not from an ID lookup.
     */
    @NonNull
    public final RelativeLayout vgOverlay;
    @NonNull
    public final LinearLayout vgShow;
    @NonNull
    public final TextView view1;

    private ViewNotificationSettingPermissionGuideByUnknownRomBinding(@NonNull RelativeLayout rootView, @NonNull NotiSetGuideViewByUnknownRom guideViewByUnknownRom1, @NonNull NotiSetGuideViewByUnknownRom9_2 guideViewByUnknownRom2, @NonNull RelativeLayout guideViewByUnknownRom3, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout layout1, @NonNull RelativeLayout vgOverlay, @NonNull LinearLayout vgShow, @NonNull TextView view1) {
        this.rootView = rootView;
        this.guideViewByUnknownRom1 = guideViewByUnknownRom1;
        this.guideViewByUnknownRom2 = guideViewByUnknownRom2;
        this.guideViewByUnknownRom3 = guideViewByUnknownRom3;
        this.ivClose = ivClose;
        this.layout1 = layout1;
        this.vgOverlay = vgOverlay;
        this.vgShow = vgShow;
        this.view1 = view1;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNotificationSettingPermissionGuideByUnknownRomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationSettingPermissionGuideByUnknownRomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params; the view is added to it in the
        // next step, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_notification_setting_permission_guide_by_unknown_rom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNotificationSettingPermissionGuideByUnknownRomBinding bind(@NonNull View rootView) {
        // Lookups run in the nested order below. id is updated before each one, so whichever
        // lookup first returns null leaves its own ID behind for the error message.
        int id = R.id.guide_view_by_unknown_rom1;
        NotiSetGuideViewByUnknownRom guideViewByUnknownRom1 = rootView.findViewById(R.id.guide_view_by_unknown_rom1);
        if (guideViewByUnknownRom1 != null) {
            id = R.id.guide_view_by_unknown_rom2;
            NotiSetGuideViewByUnknownRom9_2 guideViewByUnknownRom2 = rootView.findViewById(R.id.guide_view_by_unknown_rom2);
            if (guideViewByUnknownRom2 != null) {
                id = R.id.guide_view_by_unknown_rom3;
                RelativeLayout guideViewByUnknownRom3 = rootView.findViewById(R.id.guide_view_by_unknown_rom3);
                if (guideViewByUnknownRom3 != null) {
                    id = R.id.iv_close;
                    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
                    if (ivClose != null) {
                        id = R.id.layout1;
                        LinearLayout layout1 = rootView.findViewById(R.id.layout1);
                        if (layout1 != null) {
                            // The cast sits between the layout1 and vg_show lookups, so a root
                            // that is not a RelativeLayout throws ClassCastException before
                            // vg_show or view1 are checked.
                            RelativeLayout vgOverlay = (RelativeLayout) rootView;
                            id = R.id.vg_show;
                            LinearLayout vgShow = rootView.findViewById(R.id.vg_show);
                            if (vgShow != null) {
                                id = R.id.view1;
                                TextView view1 = rootView.findViewById(R.id.view1);
                                if (view1 != null) {
                                    return new ViewNotificationSettingPermissionGuideByUnknownRomBinding((RelativeLayout) rootView, guideViewByUnknownRom1, guideViewByUnknownRom2, guideViewByUnknownRom3, ivClose, layout1, vgOverlay, vgShow, view1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_close is missing, id still equals R.id.iv_close, and the message
        // carries that resource's full name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
