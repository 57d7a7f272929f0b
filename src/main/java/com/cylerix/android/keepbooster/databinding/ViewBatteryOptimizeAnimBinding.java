/*
 * Holds typed references to the views of the battery-optimize animation layout, so callers can
 * reach them without repeated lookups. An instance is obtained through inflate, which inflates
 * R.layout.view_battery_optimize_anim, optionally attaches it to a parent and passes the new root
 * to bind. bind can also be called directly on an already inflated view. It resolves five image
 * children by ID and reuses the root itself as rlRestart, so the layout's root must be a
 * ConstraintLayout. All fields are final and are set once in the private constructor.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewBatteryOptimizeAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBatteryContour;

  @NonNull
  public final AppCompatImageView ivBatteryPoint;

  @NonNull
  public final AppCompatImageView ivBatteryPoint2;

  @NonNull
  public final AppCompatImageView ivBatteryReflective;

  @NonNull
  public final ImageFilterView ivBatteryWave;

  /**
   * The same object as rootView, because bind casts the root into this field rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout rlRestart;

  private ViewBatteryOptimizeAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBatteryContour, @NonNull AppCompatImageView ivBatteryPoint,
      @NonNull AppCompatImageView ivBatteryPoint2, @NonNull AppCompatImageView ivBatteryReflective,
      @NonNull ImageFilterView ivBatteryWave, @NonNull ConstraintLayout rlRestart) {
    this.rootView = rootView;
    this.ivBatteryContour = ivBatteryContour;
    this.ivBatteryPoint = ivBatteryPoint;
    this.ivBatteryPoint2 = ivBatteryPoint2;
    this.ivBatteryReflective = ivBatteryReflective;
    this.ivBatteryWave = ivBatteryWave;
    this.rlRestart = rlRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryOptimizeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent is available to supply layout params, and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryOptimizeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The third argument is always false, so the returned View is the layout's own root and not
    // the parent. The parent, if any, only supplies layout params here, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.view_battery_optimize_anim, parent, false);
    // When attachToRoot is true, the caller must pass a non-null parent, because it is
    // dereferenced here.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryOptimizeAnimBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the ID that failed. For example, if ivBatteryPoint is absent, id equals
    // R.id.ivBatteryPoint when control leaves.
    missingId: {
      id = R.id.ivBatteryContour;
      AppCompatImageView ivBatteryContour = rootView.findViewById(id);
      if (ivBatteryContour == null) {
        break missingId;
      }

      id = R.id.ivBatteryPoint;
      AppCompatImageView ivBatteryPoint = rootView.findViewById(id);
      if (ivBatteryPoint == null) {
        break missingId;
      }

      id = R.id.ivBatteryPoint2;
      AppCompatImageView ivBatteryPoint2 = rootView.findViewById(id);
      if (ivBatteryPoint2 == null) {
        break missingId;
      }

      id = R.id.ivBatteryReflective;
      AppCompatImageView ivBatteryReflective = rootView.findViewById(id);
      if (ivBatteryReflective == null) {
        break missingId;
      }

      id = R.id.ivBatteryWave;
      ImageFilterView ivBatteryWave = rootView.findViewById(id);
      if (ivBatteryWave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this is a
      // different failure from the missing-view path below.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      return new ViewBatteryOptimizeAnimBinding((ConstraintLayout) rootView, ivBatteryContour,
          ivBatteryPoint, ivBatteryPoint2, ivBatteryReflective, ivBatteryWave, rlRestart);
    }
    // Reached only by a break, so id is always the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
