/*
 * Holds typed references to the pop_clean_time_remind layout: its RelativeLayout root, ivArrow and
 * tvContent. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * ivArrow, then tvContent, and throws a NullPointerException naming the first ID not found;
 * otherwise it builds the binding. rlCleanTimeRemindPop is the root itself, not a separate child.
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

public final class PopCleanTimeRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RelativeLayout rlCleanTimeRemindPop;

  @NonNull
  public final TextView tvContent;

  private PopCleanTimeRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull RelativeLayout rlCleanTimeRemindPop,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlCleanTimeRemindPop = rlCleanTimeRemindPop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCleanTimeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCleanTimeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind needs, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.pop_clean_time_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCleanTimeRemindBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = rootView.findViewById(R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      // The root doubles as rlCleanTimeRemindPop without any lookup, so a root that is not a
      // RelativeLayout throws a ClassCastException here, before tvContent is checked.
      RelativeLayout rlCleanTimeRemindPop = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      return new PopCleanTimeRemindBinding((RelativeLayout) rootView, ivArrow, rlCleanTimeRemindPop,
          tvContent);
    }
    // Only a break reaches this line, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
