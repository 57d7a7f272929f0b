/*
 * Binds the view_main_fragment_bottom_anim layout, whose root ConstraintLayout holds four
 * animation image views, so code can reach them as fields. bind resolves the four children in
 * order, stopping at the first one not found, and reuses the root itself as rlRestart. The inflate
 * overloads inflate the layout and then defer to bind, so a binding made either way holds the same
 * views.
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

public final class ViewMainFragmentBottomAnimBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout rlRestart;

  private ViewMainFragmentBottomAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAnimRainFirst, @NonNull AppCompatImageView ivAnimRainSecond,
      @NonNull AppCompatImageView ivAnimRocket, @NonNull AppCompatImageView ivAnimRocketFire,
      @NonNull ConstraintLayout rlRestart) {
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
  public static ViewMainFragmentBottomAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainFragmentBottomAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching keeps the parent's layout params on the root;
    // a true attachToParent then calls addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_main_fragment_bottom_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainFragmentBottomAnimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first absent child ends the block, and id keeps that child's resource id; for example,
    // if iv_anim_rocket is missing, the two rain images were found and the error names
    // iv_anim_rocket.
    missingId: {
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

      // rlRestart is the root view itself rather than a child lookup, so it cannot be missing, and
      // rlRestart and getRoot return the same object.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      // The root is cast twice, once for rootView and once above for rlRestart; both casts need a
      // ConstraintLayout root.
      return new ViewMainFragmentBottomAnimBinding((ConstraintLayout) rootView, ivAnimRainFirst,
          ivAnimRainSecond, ivAnimRocket, ivAnimRocketFire, rlRestart);
    }
    // Reached only by a break, naming the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
