/*
 * Binds the CPU cooling layout to a holder that keeps the ConstraintLayout root, an icon
 * ImageView, a Lottie animation view and a text view. inflate creates the tree, and bind finds the
 * three children by id. bind then returns the holder, or throws a NullPointerException naming the
 * first id not found.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class ActivityCpuCoolingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvBom;

  private ActivityCpuCoolingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvBom) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lottieView = lottieView;
    this.tvBom = tvBom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpuCoolingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root joins it only through
   * addView when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ActivityCpuCoolingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cpu_cooling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpuCoolingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The three lookups run in the order iv_icon, lottie_view, tv_bom. If only tv_bom is missing,
    // the first two succeed, id ends at R.id.tv_bom, and the message names it.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_bom;
      TextView tvBom = rootView.findViewById(id);
      if (tvBom == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all three children were found.
      return new ActivityCpuCoolingBinding((ConstraintLayout) rootView, ivIcon, lottieView, tvBom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
