/*
 * Binds item_installed_app_list to a LinearLayout root and seven children: image views iv_choose
 * and iv_icon, a LinearLayout layout_data, and text views tv_install_time, tv_name, tv_size and
 * tv_title_install_time. Both inflate overloads finish in bind, the one caller of the private
 * constructor, so a returned binding has all seven present.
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

public final class ItemInstalledAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final TextView tvInstallTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitleInstallTime;

  /**
   * Stores the root and the seven children as given; it is reached only after bind has found each
   * one.
   */
  private ItemInstalledAppListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout layoutData, @NonNull TextView tvInstallTime, @NonNull TextView tvName,
      @NonNull TextView tvSize, @NonNull TextView tvTitleInstallTime) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.layoutData = layoutData;
    this.tvInstallTime = tvInstallTime;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTitleInstallTime = tvTitleInstallTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach.
   */
  @NonNull
  public static ItemInstalledAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalledAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below attaches the row at most once. That
    // happens before bind, so a missing child still leaves the row added to parent.
    View root = inflater.inflate(R.layout.item_installed_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalledAppListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order and stop at the first miss, leaving its id in id. For
    // instance, if only tv_size is absent, the first four succeed and the message ends in
    // id/tv_size. Views after the miss are never searched.
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = rootView.findViewById(id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.tv_install_time;
      TextView tvInstallTime = rootView.findViewById(id);
      if (tvInstallTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title_install_time;
      TextView tvTitleInstallTime = rootView.findViewById(id);
      if (tvTitleInstallTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type. findViewById's
      // generic result is cast at each assignment above, so a child of another type throws
      // ClassCastException there.
      return new ItemInstalledAppListBinding((LinearLayout) rootView, ivChoose, ivIcon, layoutData,
          tvInstallTime, tvName, tvSize, tvTitleInstallTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
