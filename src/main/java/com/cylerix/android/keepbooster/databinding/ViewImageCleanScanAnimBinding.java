/*
 * Binds the view_image_clean_scan_anim layout to typed fields. The inflate overloads build the
 * view tree from that resource and pass its root to bind, which finds three AppCompatImageViews by
 * id and stores them with the root in one immutable holder. bind can also be called directly on a
 * tree inflated elsewhere, as long as its root is a ConstraintLayout that contains all three ids.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewImageCleanScanAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImageCleanScanFirst;

  @NonNull
  public final AppCompatImageView ivImageCleanScanLine;

  @NonNull
  public final AppCompatImageView ivImageCleanScanSecond;

  /**
   * Holds the same object as rootView, since bind passes the cast root in for both arguments.
   */
  @NonNull
  public final ConstraintLayout rlRestart;

  private ViewImageCleanScanAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImageCleanScanFirst,
      @NonNull AppCompatImageView ivImageCleanScanLine,
      @NonNull AppCompatImageView ivImageCleanScanSecond, @NonNull ConstraintLayout rlRestart) {
    this.rootView = rootView;
    this.ivImageCleanScanFirst = ivImageCleanScanFirst;
    this.ivImageCleanScanLine = ivImageCleanScanLine;
    this.ivImageCleanScanSecond = ivImageCleanScanSecond;
    this.rlRestart = rlRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageCleanScanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageCleanScanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while this
    // method decides attachment below. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_image_clean_scan_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageCleanScanAnimBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the view that failed,
    // so lookup order decides the reported name. If both the first and second images are missing,
    // ivImageCleanScanFirst is named.
    missingId: {
      id = R.id.ivImageCleanScanFirst;
      AppCompatImageView ivImageCleanScanFirst = (AppCompatImageView) rootView.findViewById(id);
      if (ivImageCleanScanFirst == null) {
        break missingId;
      }

      id = R.id.ivImageCleanScanLine;
      AppCompatImageView ivImageCleanScanLine = (AppCompatImageView) rootView.findViewById(id);
      if (ivImageCleanScanLine == null) {
        break missingId;
      }

      id = R.id.ivImageCleanScanSecond;
      AppCompatImageView ivImageCleanScanSecond = (AppCompatImageView) rootView.findViewById(id);
      if (ivImageCleanScanSecond == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast in place, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view exception.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      return new ViewImageCleanScanAnimBinding((ConstraintLayout) rootView,
          ivImageCleanScanFirst, ivImageCleanScanLine, ivImageCleanScanSecond, rlRestart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
