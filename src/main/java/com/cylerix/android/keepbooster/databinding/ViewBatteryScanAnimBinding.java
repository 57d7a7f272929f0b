/*
 * Gives typed access to the views of the battery-scan animation layout, which has five image
 * children under a ConstraintLayout root. Callers go through inflate, which uses
 * R.layout.view_battery_scan_anim and then hands the root to bind, or they call bind themselves on
 * an existing view. bind resolves the image views one by one and exits to a single error path at
 * the first absent ID. The root is reused as rlRestart, so the layout's top element must be a
 * ConstraintLayout.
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

public final class ViewBatteryScanAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBatteryContour;

  @NonNull
  public final AppCompatImageView ivBatteryLightning;

  @NonNull
  public final AppCompatImageView ivBatteryReflective;

  @NonNull
  public final AppCompatImageView ivBatteryRound;

  @NonNull
  public final AppCompatImageView ivBatteryWave;

  /**
   * Set from the root itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlRestart;

  private ViewBatteryScanAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBatteryContour, @NonNull AppCompatImageView ivBatteryLightning,
      @NonNull AppCompatImageView ivBatteryReflective, @NonNull AppCompatImageView ivBatteryRound,
      @NonNull AppCompatImageView ivBatteryWave, @NonNull ConstraintLayout rlRestart) {
    this.rootView = rootView;
    this.ivBatteryContour = ivBatteryContour;
    this.ivBatteryLightning = ivBatteryLightning;
    this.ivBatteryReflective = ivBatteryReflective;
    this.ivBatteryRound = ivBatteryRound;
    this.ivBatteryWave = ivBatteryWave;
    this.rlRestart = rlRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryScanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryScanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // A false third argument returns the layout root rather than the parent; attaching is a
    // separate step so that bind receives that root.
    View root = inflater.inflate(R.layout.view_battery_scan_anim, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryScanAnimBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any null lookup jump straight to the exception with id naming the
    // failed view. For example, a missing ivBatteryRound leaves id equal to R.id.ivBatteryRound.
    missingId: {
      id = R.id.ivBatteryContour;
      AppCompatImageView ivBatteryContour = rootView.findViewById(id);
      if (ivBatteryContour == null) {
        break missingId;
      }

      id = R.id.ivBatteryLightning;
      AppCompatImageView ivBatteryLightning = rootView.findViewById(id);
      if (ivBatteryLightning == null) {
        break missingId;
      }

      id = R.id.ivBatteryReflective;
      AppCompatImageView ivBatteryReflective = rootView.findViewById(id);
      if (ivBatteryReflective == null) {
        break missingId;
      }

      id = R.id.ivBatteryRound;
      AppCompatImageView ivBatteryRound = rootView.findViewById(id);
      if (ivBatteryRound == null) {
        break missingId;
      }

      id = R.id.ivBatteryWave;
      // Here the wave view is an AppCompatImageView, so the layout's element at this ID must be of
      // that type or a subclass.
      AppCompatImageView ivBatteryWave = rootView.findViewById(id);
      if (ivBatteryWave == null) {
        break missingId;
      }

      // This cast fails with ClassCastException, rather than the missing-view exception, if the
      // root has a different class.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      return new ViewBatteryScanAnimBinding((ConstraintLayout) rootView, ivBatteryContour,
          ivBatteryLightning, ivBatteryReflective, ivBatteryRound, ivBatteryWave, rlRestart);
    }
    // The numeric ID is turned into its full resource name, so the message identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
