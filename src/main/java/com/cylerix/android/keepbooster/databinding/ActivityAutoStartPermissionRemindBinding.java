/*
 * Holds typed references to the views of the activity_auto_start_permission_remind layout: a close
 * icon, two reminder containers and two texts, under a RelativeLayout root. inflate builds the
 * view tree and passes it to bind. bind checks that each required child exists and stores all of
 * them in final fields, so callers never repeat the lookups. The root itself is also exposed as
 * layoutMain.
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

public final class ActivityAutoStartPermissionRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Same object as the one getRoot returns. bind takes it from rootView instead of looking it up,
   * so it can never cause a missing-view failure.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout layoutRemind;

  @NonNull
  public final LinearLayout layoutRemindBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  private ActivityAutoStartPermissionRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout layoutMain,
      @NonNull LinearLayout layoutRemind, @NonNull LinearLayout layoutRemindBottom,
      @NonNull TextView tvContent, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.layoutRemind = layoutRemind;
    this.layoutRemindBottom = layoutRemindBottom;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoStartPermissionRemindBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoStartPermissionRemindBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent's layout params apply to the
    // root. Attaching to parent happens separately, just below.
    View root = inflater.inflate(R.layout.activity_auto_start_permission_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoStartPermissionRemindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No id is checked for this view because the root is reused. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.layout_remind;
      LinearLayout layoutRemind = rootView.findViewById(id);
      if (layoutRemind == null) {
        break missingId;
      }

      id = R.id.layout_remind_bottom;
      LinearLayout layoutRemindBottom = rootView.findViewById(id);
      if (layoutRemindBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      return new ActivityAutoStartPermissionRemindBinding((RelativeLayout) rootView, ivClose,
          layoutMain, layoutRemind, layoutRemindBottom, tvContent, tvGo);
    }
    // Example: if iv_close and layout_remind resolve but layout_remind_bottom does not, id still
    // holds R.id.layout_remind_bottom when the block is left. The message therefore names that
    // entry, and tv_content and tv_go are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
