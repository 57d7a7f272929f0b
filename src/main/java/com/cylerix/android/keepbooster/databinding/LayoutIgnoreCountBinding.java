/*
 * Wraps the ignore-count layout, whose root is a RelativeLayout, and holds its left icon and its
 * two text views. inflate produces the view tree and passes it to bind. bind verifies the children
 * in order and either returns the binding or throws with the first missing id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutIgnoreCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivIgnoreLeft;

  /**
   * Holds the root view itself, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlIgnoreList;

  @NonNull
  public final TextView tvIgnoreContent;

  @NonNull
  public final TextView tvRepair;

  private LayoutIgnoreCountBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIgnoreLeft, @NonNull RelativeLayout rlIgnoreList,
      @NonNull TextView tvIgnoreContent, @NonNull TextView tvRepair) {
    this.rootView = rootView;
    this.ivIgnoreLeft = ivIgnoreLeft;
    this.rlIgnoreList = rlIgnoreList;
    this.tvIgnoreContent = tvIgnoreContent;
    this.tvRepair = tvRepair;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIgnoreCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIgnoreCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the view is added to it below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ignore_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIgnoreCountBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivIgnoreLeft;
      AppCompatImageView ivIgnoreLeft = rootView.findViewById(id);
      if (ivIgnoreLeft == null) {
        break missingId;
      }

      // Cast instead of lookup: a root of another type throws ClassCastException here, before
      // tvIgnoreContent is checked.
      RelativeLayout rlIgnoreList = (RelativeLayout) rootView;

      id = R.id.tvIgnoreContent;
      TextView tvIgnoreContent = rootView.findViewById(id);
      if (tvIgnoreContent == null) {
        break missingId;
      }

      id = R.id.tvRepair;
      TextView tvRepair = rootView.findViewById(id);
      if (tvRepair == null) {
        break missingId;
      }

      return new LayoutIgnoreCountBinding((RelativeLayout) rootView, ivIgnoreLeft, rlIgnoreList,
          tvIgnoreContent, tvRepair);
    }
    // Names only the first child not found, because the block exits at the first failed check. For
    // example, a missing tvRepair is reported only after ivIgnoreLeft and tvIgnoreContent have
    // been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
