/*
 * Binds the view_notification_setting_permission_guide_by_huawei layout, whose RelativeLayout root
 * holds five guide views of the project's own types and a LinearLayout named vgShow. bind checks
 * the children one by one in a fixed order and throws on the first id it cannot find, and it
 * reuses the root as vgOverlay. The inflate overloads inflate the layout and then call bind, so a
 * binding built by either route carries the same typed children. getRoot and vgOverlay return the
 * same RelativeLayout.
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
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei1;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei2;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei3;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei4;
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_3;

public final class ViewNotificationSettingPermissionGuideByHuaweiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as NotiSetGuideViewByOPPO9_3 although it sits in this layout; the view found under
   * guide_view_3 must be of that class, as findViewById's generic result is assigned to this type.
   */
  @NonNull
  public final NotiSetGuideViewByOPPO9_3 guideView3;

  @NonNull
  public final NotiSetGuideViewByHuawei1 guideViewHuawei1;

  @NonNull
  public final NotiSetGuideViewByHuawei2 guideViewHuawei2;

  @NonNull
  public final NotiSetGuideViewByHuawei3 guideViewHuawei3;

  @NonNull
  public final NotiSetGuideViewByHuawei4 guideViewHuawei4;

  @NonNull
  public final RelativeLayout vgOverlay;

  @NonNull
  public final LinearLayout vgShow;

  private ViewNotificationSettingPermissionGuideByHuaweiBinding(@NonNull RelativeLayout rootView,
      @NonNull NotiSetGuideViewByOPPO9_3 guideView3,
      @NonNull NotiSetGuideViewByHuawei1 guideViewHuawei1,
      @NonNull NotiSetGuideViewByHuawei2 guideViewHuawei2,
      @NonNull NotiSetGuideViewByHuawei3 guideViewHuawei3,
      @NonNull NotiSetGuideViewByHuawei4 guideViewHuawei4, @NonNull RelativeLayout vgOverlay,
      @NonNull LinearLayout vgShow) {
    this.rootView = rootView;
    this.guideView3 = guideView3;
    this.guideViewHuawei1 = guideViewHuawei1;
    this.guideViewHuawei2 = guideViewHuawei2;
    this.guideViewHuawei3 = guideViewHuawei3;
    this.guideViewHuawei4 = guideViewHuawei4;
    this.vgOverlay = vgOverlay;
    this.vgShow = vgShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingPermissionGuideByHuaweiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSettingPermissionGuideByHuaweiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent-derived layout params; attaching is
    // done by hand below and fails on a null parent.
    View root = inflater.inflate(R.layout.view_notification_setting_permission_guide_by_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingPermissionGuideByHuaweiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is guide_view_3, the four huawei guide views, then vg_show; whichever lookup returns
    // null first stops the rest, and its id reaches the exception.
    missingId: {
      id = R.id.guide_view_3;
      // If a view with this id exists but is of another class, the assignment fails with
      // ClassCastException rather than reaching the missing-id path.
      NotiSetGuideViewByOPPO9_3 guideView3 = rootView.findViewById(id);
      if (guideView3 == null) {
        break missingId;
      }

      id = R.id.guide_view_huawei_1;
      NotiSetGuideViewByHuawei1 guideViewHuawei1 = rootView.findViewById(id);
      if (guideViewHuawei1 == null) {
        break missingId;
      }

      id = R.id.guide_view_huawei_2;
      NotiSetGuideViewByHuawei2 guideViewHuawei2 = rootView.findViewById(id);
      if (guideViewHuawei2 == null) {
        break missingId;
      }

      id = R.id.guide_view_huawei_3;
      NotiSetGuideViewByHuawei3 guideViewHuawei3 = rootView.findViewById(id);
      if (guideViewHuawei3 == null) {
        break missingId;
      }

      id = R.id.guide_view_huawei_4;
      NotiSetGuideViewByHuawei4 guideViewHuawei4 = rootView.findViewById(id);
      if (guideViewHuawei4 == null) {
        break missingId;
      }

      // vgOverlay is the root itself, so it cannot be missing and no id is assigned for it.
      RelativeLayout vgOverlay = (RelativeLayout) rootView;

      // vg_show is looked up after the overlay alias, so all five guide views exist by the time it
      // is checked.
      id = R.id.vg_show;
      LinearLayout vgShow = rootView.findViewById(id);
      if (vgShow == null) {
        break missingId;
      }

      // At this point all six lookups succeeded; the root is cast to RelativeLayout once more for
      // the stored rootView.
      return new ViewNotificationSettingPermissionGuideByHuaweiBinding((RelativeLayout) rootView,
          guideView3, guideViewHuawei1, guideViewHuawei2, guideViewHuawei3, guideViewHuawei4,
          vgOverlay, vgShow);
    }
    // Converts the failed lookup's numeric id, still held in id, to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
