/*
 * Binds the three-step notification-permission guide layout to typed fields, so callers can reach
 * its views without looking them up. Either inflate overload inflates the layout and hands the
 * root to bind. bind resolves each required child by ID and throws if any is absent; it returns an
 * object that holds only final references. The root must be a RelativeLayout, because bind casts
 * it for both the root field and the overlay field.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_1;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_2;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_3;

public final class ViewNotificationSettingPermissionGuideByOppoBinding implements ViewBinding {
    @NonNull
    public final NotiSetGuideViewByOPPO9_1 guideView1;
    @NonNull
    public final NotiSetGuideViewByOPPO9_2 guideView2;
    @NonNull
    public final NotiSetGuideViewByOPPO9_3 guideView3;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Not a separate child: bind assigns the cast root view here, so vgOverlay and getRoot()
     * return the same object.
     */
    @NonNull
    public final RelativeLayout vgOverlay;
    @NonNull
    public final LinearLayout vgShow;

    private ViewNotificationSettingPermissionGuideByOppoBinding(@NonNull RelativeLayout rootView, @NonNull NotiSetGuideViewByOPPO9_1 guideView1, @NonNull NotiSetGuideViewByOPPO9_2 guideView2, @NonNull NotiSetGuideViewByOPPO9_3 guideView3, @NonNull RelativeLayout vgOverlay, @NonNull LinearLayout vgShow) {
        this.rootView = rootView;
        this.guideView1 = guideView1;
        this.guideView2 = guideView2;
        this.guideView3 = guideView3;
        this.vgOverlay = vgOverlay;
        this.vgShow = vgShow;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNotificationSettingPermissionGuideByOppoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationSettingPermissionGuideByOppoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout params without
        // attaching; attaching happens only in the next step, and a true flag requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_notification_setting_permission_guide_by_oppo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNotificationSettingPermissionGuideByOppoBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so when a lookup returns null the chain falls
        // through with that ID still set and the exception can name it.
        int id = R.id.guide_view1;
        NotiSetGuideViewByOPPO9_1 guideView1 = (NotiSetGuideViewByOPPO9_1) rootView.findViewById(R.id.guide_view1);
        if (guideView1 != null) {
            id = R.id.guide_view2;
            NotiSetGuideViewByOPPO9_2 guideView2 = (NotiSetGuideViewByOPPO9_2) rootView.findViewById(R.id.guide_view2);
            if (guideView2 != null) {
                id = R.id.guide_view3;
                NotiSetGuideViewByOPPO9_3 guideView3 = (NotiSetGuideViewByOPPO9_3) rootView.findViewById(R.id.guide_view3);
                if (guideView3 != null) {
                    // The root is cast directly rather than found by ID, so a root of any other
                    // type fails here with a ClassCastException, not the missing-view exception.
                    RelativeLayout vgOverlay = (RelativeLayout) rootView;
                    id = R.id.vg_show;
                    LinearLayout vgShow = (LinearLayout) rootView.findViewById(R.id.vg_show);
                    if (vgShow != null) {
                        return new ViewNotificationSettingPermissionGuideByOppoBinding((RelativeLayout) rootView, guideView1, guideView2, guideView3, vgOverlay, vgShow);
                    }
                }
            }
        }
        // The resource's full name is reported, for example the guide_view2 entry if only the
        // second guide view is absent, because id was set to it just before its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
