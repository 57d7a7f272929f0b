/*
 * Binds the view_accelerate_clean_anim layout: four image views found by ID under a
 * ConstraintLayout root, plus rlRestart, which is that same root. Both inflate overloads route to
 * bind, so a binding exists only once every required child has been found. Otherwise bind throws a
 * NullPointerException carrying the missing view's resource name. Callers reach the views through
 * the public final fields and the root through getRoot.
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

public final class ViewAccelerateCleanAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAnimRainFirst;

  @NonNull
  public final AppCompatImageView ivAnimRainSecond;

  @NonNull
  public final AppCompatImageView ivAnimRocket;

  @NonNull
  public final AppCompatImageView ivAnimRocketFire;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rlRestart;

  private ViewAccelerateCleanAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAnimRainFirst,
      @NonNull AppCompatImageView ivAnimRainSecond, @NonNull AppCompatImageView ivAnimRocket,
      @NonNull AppCompatImageView ivAnimRocketFire, @NonNull ConstraintLayout rlRestart) {
    this.rootView = rootView;
    this.ivAnimRainFirst = ivAnimRainFirst;
    this.ivAnimRainSecond = ivAnimRainSecond;
    this.ivAnimRocket = ivAnimRocket;
    this.ivAnimRocketFire = ivAnimRocketFire;
    this.rlRestart = rlRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccelerateCleanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccelerateCleanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_accelerate_clean_anim, parent, false);
    // The root is added to parent only after inflation, so a null parent with attachToParent true
    // fails here; the inflate call itself never attaches because its third argument is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccelerateCleanAnimBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Each lookup overwrites id before findViewById, so after any break id names the missing
      // view. A layout lacking both rain images reports iv_anim_rain_first, the first one checked.
      id = R.id.iv_anim_rain_first;
      AppCompatImageView ivAnimRainFirst = rootView.findViewById(id);
      if (ivAnimRainFirst == null) {
        break missingId;
      }

      id = R.id.iv_anim_rain_second;
      AppCompatImageView ivAnimRainSecond = rootView.findViewById(id);
      if (ivAnimRainSecond == null) {
        break missingId;
      }

      id = R.id.iv_anim_rocket;
      AppCompatImageView ivAnimRocket = rootView.findViewById(id);
      if (ivAnimRocket == null) {
        break missingId;
      }

      id = R.id.iv_anim_rocket_fire;
      AppCompatImageView ivAnimRocketFire = rootView.findViewById(id);
      if (ivAnimRocketFire == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      return new ViewAccelerateCleanAnimBinding((ConstraintLayout) rootView, ivAnimRainFirst,
          ivAnimRainSecond, ivAnimRocket, ivAnimRocketFire, rlRestart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
