/*
 * Wraps the item_cpu_app view tree, whose root is a ConstraintLayout, and exposes a choose icon,
 * an app icon and a name text view. The inflate overloads build the tree and pass it to bind. bind
 * finds the three children by ID and throws on the first one that is missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemCpuAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvNameNoselect;

  private ItemCpuAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvNameNoselect) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.tvNameNoselect = tvNameNoselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpuAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpuAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, the attachToParent flag decides attachment
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cpu_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpuAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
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

      // Checked last, so if several children are missing, the error reports an earlier one such as
      // iv_choose and not this one.
      id = R.id.tv_name_noselect;
      TextView tvNameNoselect = rootView.findViewById(id);
      if (tvNameNoselect == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemCpuAppBinding((ConstraintLayout) rootView, ivChoose, ivIcon, tvNameNoselect);
    }
    // For example, if only tv_name_noselect is absent, the message ends with id/tv_name_noselect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
