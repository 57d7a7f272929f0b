/*
 * Binds the activity_imageclean_scan layout, rooted in a ConstraintLayout, to two views: an
 * ImageCleanScanAnimView and a SemiBoldTextView. inflate inflates the layout, optionally adds it
 * to a parent, and passes the root to bind. bind looks up iv_scanAnim and then tv_progress beneath
 * that root. It throws a NullPointerException naming whichever comes first among the missing ones,
 * and otherwise returns the binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.imageclean.ImageCleanScanAnimView;

public final class ActivityImagecleanScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view class. The typed assignment in bind throws a ClassCastException if the view with
   * this id is of another class.
   */
  @NonNull
  public final ImageCleanScanAnimView ivScanAnim;

  @NonNull
  public final SemiBoldTextView tvProgress;

  private ActivityImagecleanScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageCleanScanAnimView ivScanAnim, @NonNull SemiBoldTextView tvProgress) {
    this.rootView = rootView;
    this.ivScanAnim = ivScanAnim;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagecleanScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and its layout params come from
    // the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagecleanScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, since attachToRoot is false.
    // Attaching happens via addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_imageclean_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagecleanScanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    // With both views absent, the break at iv_scanAnim comes first, so the message names
    // iv_scanAnim and never tv_progress.
    missingId: {
      id = R.id.iv_scanAnim;
      ImageCleanScanAnimView ivScanAnim = rootView.findViewById(id);
      if (ivScanAnim == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      SemiBoldTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new ActivityImagecleanScanBinding((ConstraintLayout) rootView, ivScanAnim, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
