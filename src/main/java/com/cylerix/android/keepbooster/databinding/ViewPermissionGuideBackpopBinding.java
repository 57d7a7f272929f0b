/*
 * Binds the view_permission_guide_backpop layout, whose root is a RelativeLayout holding a close
 * icon, a step icon, a tip text and a LinearLayout. inflate builds the tree and calls bind. bind
 * looks up four children by id, reuses the root as vgOverlay, and builds the binding only when
 * every lookup succeeded.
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

public final class ViewPermissionGuideBackpopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClosePermission;

  @NonNull
  public final AppCompatImageView ivStep;

  @NonNull
  public final TextView tvTip;

  /**
   * The same object as rootView, stored under a second name.
   */
  @NonNull
  public final RelativeLayout vgOverlay;

  @NonNull
  public final LinearLayout vgShow;

  private ViewPermissionGuideBackpopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClosePermission, @NonNull AppCompatImageView ivStep,
      @NonNull TextView tvTip, @NonNull RelativeLayout vgOverlay, @NonNull LinearLayout vgShow) {
    this.rootView = rootView;
    this.ivClosePermission = ivClosePermission;
    this.ivStep = ivStep;
    this.tvTip = tvTip;
    this.vgOverlay = vgOverlay;
    this.vgShow = vgShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionGuideBackpopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewPermissionGuideBackpopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_guide_backpop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionGuideBackpopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // The first missing id breaks to the throw, and the lookups after it are skipped.
    missingId: {
      id = R.id.iv_close_permission;
      AppCompatImageView ivClosePermission = rootView.findViewById(id);
      if (ivClosePermission == null) {
        break missingId;
      }

      id = R.id.iv_step;
      AppCompatImageView ivStep = rootView.findViewById(id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a root of another type fails with
      // ClassCastException before vg_show is searched.
      RelativeLayout vgOverlay = (RelativeLayout) rootView;

      id = R.id.vg_show;
      LinearLayout vgShow = rootView.findViewById(id);
      if (vgShow == null) {
        break missingId;
      }

      return new ViewPermissionGuideBackpopBinding((RelativeLayout) rootView, ivClosePermission,
          ivStep, tvTip, vgOverlay, vgShow);
    }
    // The message names the first missing view; for example, a missing vg_show gives a message
    // ending in "id/vg_show".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
