/*
 * Gives typed, null-checked access to the activity_auto_safe layout, whose root is a
 * RelativeLayout, and to its two AppCompatTextViews with ids rl_top and tvVip. inflate builds the
 * tree and hands its root to bind. bind throws NullPointerException naming whichever of the two
 * ids it first finds missing, and otherwise builds the binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityAutoSafeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView rlTop;

  @NonNull
  public final AppCompatTextView tvVip;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityAutoSafeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView rlTop, @NonNull AppCompatTextView tvVip) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAutoSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind needs; the view is attached by hand
    // below.
    View root = inflater.inflate(R.layout.activity_auto_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rl_top is checked before tvVip, so if both are missing, rl_top is the id that is named.
   */
  @NonNull
  public static ActivityAutoSafeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_top;
      AppCompatTextView rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvVip;
      AppCompatTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new ActivityAutoSafeBinding((RelativeLayout) rootView, rlTop, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
