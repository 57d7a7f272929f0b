/*
 * Wraps a view tree inflated from R.layout.view_permission_guide and keeps typed references to its
 * two image views, three text views, an inner LinearLayout and the RelativeLayout root. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and builds the
 * instance only when every lookup succeeds. The fields are final, so a binding keeps the views it
 * was built with.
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

public final class ViewPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClosePermission;

  @NonNull
  public final AppCompatImageView ivStep;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  /**
   * bind fills this by casting the root itself, not by a child lookup, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout vgOverlay;

  @NonNull
  public final LinearLayout vgShow;

  private ViewPermissionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClosePermission, @NonNull AppCompatImageView ivStep,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTip,
      @NonNull RelativeLayout vgOverlay, @NonNull LinearLayout vgShow) {
    this.rootView = rootView;
    this.ivClosePermission = ivClosePermission;
    this.ivStep = ivStep;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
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
  public static ViewPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so attaching happens only here through addView, while
    // parent can still supply layout params. If attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.view_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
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

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so it never reaches the break. A root that is not a
      // RelativeLayout throws ClassCastException here. id still holds tv_tip's value but is
      // reassigned before the next check.
      RelativeLayout vgOverlay = (RelativeLayout) rootView;

      id = R.id.vg_show;
      LinearLayout vgShow = rootView.findViewById(id);
      if (vgShow == null) {
        break missingId;
      }

      return new ViewPermissionGuideBinding((RelativeLayout) rootView, ivClosePermission, ivStep,
          tvDesc, tvName, tvTip, vgOverlay, vgShow);
    }
    // id holds the ID set just before the failed lookup. For example, if tv_desc is absent, the
    // first two lookups succeed and the message names R.id.tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
