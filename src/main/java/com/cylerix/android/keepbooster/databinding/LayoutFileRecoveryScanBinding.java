/*
 * Wraps the file-recovery scan layout, whose root is a ConstraintLayout, and keeps direct
 * references to its carousel, icon background and scan view so callers don't repeat lookups. Both
 * inflate overloads end in bind, which checks each required child in a fixed order and throws on
 * the first one absent, naming its id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.TrashScanView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.permission.CarouselView;

public final class LayoutFileRecoveryScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  /**
   * Not a child: bind stores the root itself here, so this field and getRoot() return the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout clFileRecoveryScan;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final TrashScanView trashScanView;

  private LayoutFileRecoveryScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView carouselView, @NonNull ConstraintLayout clFileRecoveryScan,
      @NonNull ImageView ivIconBg, @NonNull TrashScanView trashScanView) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.clFileRecoveryScan = clFileRecoveryScan;
    this.ivIconBg = ivIconBg;
    this.trashScanView = trashScanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileRecoveryScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout attributes against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileRecoveryScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_file_recovery_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileRecoveryScanBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.carouselView;
      CarouselView carouselView = rootView.findViewById(id);
      if (carouselView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clFileRecoveryScan = (ConstraintLayout) rootView;

      id = R.id.ivIconBg;
      ImageView ivIconBg = rootView.findViewById(id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.trashScanView;
      TrashScanView trashScanView = rootView.findViewById(id);
      if (trashScanView == null) {
        break missingId;
      }

      return new LayoutFileRecoveryScanBinding((ConstraintLayout) rootView, carouselView,
          clFileRecoveryScan, ivIconBg, trashScanView);
    }
    // id still holds the lookup that failed. For example, if carouselView is found but ivIconBg is
    // not, the message names ivIconBg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
