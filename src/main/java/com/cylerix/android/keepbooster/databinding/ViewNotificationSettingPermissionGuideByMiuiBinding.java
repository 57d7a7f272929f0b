/*
 * Binds the view_notification_setting_permission_guide_by_miui layout, a RelativeLayout containing
 * two guide views and a LinearLayout named vgShow. bind looks up the two guide views and vgShow by
 * id, throwing on the first absent one, and stores the root itself as vgOverlay. The inflate
 * overloads inflate the layout and hand the root to bind, so callers get a binding whose fields
 * are all non-null.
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
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi1;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi2;

public final class ViewNotificationSettingPermissionGuideByMiuiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NotiSetGuideViewByMiUi1 guideViewMiUi1;

  @NonNull
  public final NotiSetGuideViewByMiUi2 guideViewMiUi2;

  @NonNull
  public final RelativeLayout vgOverlay;

  @NonNull
  public final LinearLayout vgShow;

  private ViewNotificationSettingPermissionGuideByMiuiBinding(@NonNull RelativeLayout rootView,
      @NonNull NotiSetGuideViewByMiUi1 guideViewMiUi1,
      @NonNull NotiSetGuideViewByMiUi2 guideViewMiUi2, @NonNull RelativeLayout vgOverlay,
      @NonNull LinearLayout vgShow) {
    this.rootView = rootView;
    this.guideViewMiUi1 = guideViewMiUi1;
    this.guideViewMiUi2 = guideViewMiUi2;
    this.vgOverlay = vgOverlay;
    this.vgShow = vgShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingPermissionGuideByMiuiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSettingPermissionGuideByMiuiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; with attachToParent true the view is added below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_notification_setting_permission_guide_by_miui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingPermissionGuideByMiuiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run guide_view_mi_ui_1, guide_view_mi_ui_2, then vg_show, and stop at the first
    // miss; if the second guide view is absent, vg_show is never searched.
    missingId: {
      id = R.id.guide_view_mi_ui_1;
      NotiSetGuideViewByMiUi1 guideViewMiUi1 = rootView.findViewById(id);
      if (guideViewMiUi1 == null) {
        break missingId;
      }

      id = R.id.guide_view_mi_ui_2;
      NotiSetGuideViewByMiUi2 guideViewMiUi2 = rootView.findViewById(id);
      if (guideViewMiUi2 == null) {
        break missingId;
      }

      // vgOverlay is the root view cast to RelativeLayout, so it shares identity with getRoot and
      // needs no null check.
      RelativeLayout vgOverlay = (RelativeLayout) rootView;

      id = R.id.vg_show;
      LinearLayout vgShow = rootView.findViewById(id);
      if (vgShow == null) {
        break missingId;
      }

      // All three children exist here; the cast requires a RelativeLayout root, the same condition
      // as for vgOverlay above.
      return new ViewNotificationSettingPermissionGuideByMiuiBinding((RelativeLayout) rootView,
          guideViewMiUi1, guideViewMiUi2, vgOverlay, vgShow);
    }
    // Reached only after a break, naming the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
