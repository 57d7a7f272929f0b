/*
 * Binds the activity_depth_clean_animation_layout layout, whose ConstraintLayout root holds a
 * LottieAnimationView, a RelativeLayout and three TextViews. inflate creates the view tree and
 * hands its root to bind. bind resolves the children by id in a fixed order and throws on the
 * first absent one. The result exposes every view as a final public field, set once in the private
 * constructor.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class ActivityDepthCleanAnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivCleanAnim;

  @NonNull
  public final RelativeLayout layoutAd;

  /**
   * This is the same object as rootView under a second name. bind takes it from the root cast, not
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView trashCleaningDesc;

  @NonNull
  public final TextView trashSize;

  @NonNull
  public final TextView unitTv;

  private ActivityDepthCleanAnimationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivCleanAnim, @NonNull RelativeLayout layoutAd,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView trashCleaningDesc,
      @NonNull TextView trashSize, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.ivCleanAnim = ivCleanAnim;
    this.layoutAd = layoutAd;
    this.layoutMain = layoutMain;
    this.trashCleaningDesc = trashCleaningDesc;
    this.trashSize = trashSize;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthCleanAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthCleanAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated ConstraintLayout itself, which bind
    // needs for its casts. Attaching is left to addView, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_depth_clean_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthCleanAnimationLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_clean_anim;
      LottieAnimationView ivCleanAnim = rootView.findViewById(id);
      if (ivCleanAnim == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // layoutMain needs no lookup, so it can never be reported as missing. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.trash_cleaning_desc;
      TextView trashCleaningDesc = rootView.findViewById(id);
      if (trashCleaningDesc == null) {
        break missingId;
      }

      id = R.id.trash_size;
      TextView trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      // Reached only after all five id lookups have succeeded. The constructor only stores the
      // references.
      return new ActivityDepthCleanAnimationLayoutBinding((ConstraintLayout) rootView, ivCleanAnim,
          layoutAd, layoutMain, trashCleaningDesc, trashSize, unitTv);
    }
    // id still holds the lookup that failed. For example, it is R.id.unit_tv when every earlier
    // view was found. getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
