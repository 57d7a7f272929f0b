/*
 * Binds the views of the item_accelerate_app layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload creates the view tree and passes its
 * root to bind. bind finds all six child views by id and hands them to the private constructor. A
 * caller that already holds an inflated root can call bind directly. Every field is final and set
 * once, so a binding stays tied to the one tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemAccelerateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvLastUsedTime;

  @NonNull
  public final TextView tvNameNoselect;

  @NonNull
  public final TextView tvTip;

  private ItemAccelerateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupContent,
      @NonNull AppCompatImageView ivChoose, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvLastUsedTime, @NonNull TextView tvNameNoselect, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.tvLastUsedTime = tvLastUsedTime;
    this.tvNameNoselect = tvNameNoselect;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccelerateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays
    // unattached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccelerateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the item root that bind needs. Passing parent still lets the inflater
    // generate its layout params. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_accelerate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccelerateAppBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.groupContent;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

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

      id = R.id.tv_last_used_time;
      TextView tvLastUsedTime = rootView.findViewById(id);
      if (tvLastUsedTime == null) {
        break missingId;
      }

      id = R.id.tv_name_noselect;
      TextView tvNameNoselect = rootView.findViewById(id);
      if (tvNameNoselect == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of any other type throws
      // ClassCastException here, not the missing-view error.
      return new ItemAccelerateAppBinding((ConstraintLayout) rootView, groupContent, ivChoose,
          ivIcon, tvLastUsedTime, tvNameNoselect, tvTip);
    }
    // id still holds the last id tried. For example, if groupContent and iv_choose are found but
    // iv_icon is not, the message names iv_icon, in the package:type/entry form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
