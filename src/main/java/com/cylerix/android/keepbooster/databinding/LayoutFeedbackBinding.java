/*
 * Binds the layout_feedback layout, whose ConstraintLayout root must contain an AppCompatImageView
 * and a TextView. inflate creates the layout and passes its root to bind. bind finds the two
 * children and reuses the root for rlFeedback, so getRoot and rlFeedback return the same object.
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

public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  /**
   * This refers to the root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rlFeedback;

  @NonNull
  public final TextView tvRed;

  private LayoutFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull ConstraintLayout rlFeedback,
      @NonNull TextView tvRed) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.rlFeedback = rlFeedback;
    this.tvRed = tvRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_pic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // No lookup is made here: the root serves as rl_feedback. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException after iv_pic was found and before
      // tv_red is checked.
      ConstraintLayout rlFeedback = (ConstraintLayout) rootView;

      id = R.id.tv_red;
      TextView tvRed = rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      return new LayoutFeedbackBinding((ConstraintLayout) rootView, ivPic, rlFeedback, tvRed);
    }
    // If tv_red is absent, id holds its value, so the message ends in id/tv_red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
