/*
 * Binds the activity_battery_optimizing layout to typed fields: two icons, a progress container, a
 * BatteryOptimizeAnimView and two SemiBoldTextView counters under a ConstraintLayout root. Every
 * route to an instance passes through bind. bind looks up all six children before calling the
 * private constructor, so a returned binding always has every field set. When a lookup fails, bind
 * throws instead of returning a partial binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.BatteryOptimizeAnimView;

public final class ActivityBatteryOptimizingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivDelPic;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Declared as BatteryOptimizeAnimView. The view under R.id.lottieAnim must be of that class, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final BatteryOptimizeAnimView lottieAnim;

  @NonNull
  public final SemiBoldTextView tvCleanedNum;

  @NonNull
  public final SemiBoldTextView tvTotalNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityBatteryOptimizingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatImageView ivDelPic,
      @NonNull LinearLayout llProgress, @NonNull BatteryOptimizeAnimView lottieAnim,
      @NonNull SemiBoldTextView tvCleanedNum, @NonNull SemiBoldTextView tvTotalNum) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivDelPic = ivDelPic;
    this.llProgress = llProgress;
    this.lottieAnim = lottieAnim;
    this.tvCleanedNum = tvCleanedNum;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryOptimizingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryOptimizingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_battery_optimizing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryOptimizingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The children are checked in this order: iv_app_icon, iv_del_pic, ll_progress, lottieAnim,
    // tv_cleaned_num, tv_total_num. Only the first missing one is reported.
    missingId: {
      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_del_pic;
      AppCompatImageView ivDelPic = rootView.findViewById(id);
      if (ivDelPic == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      BatteryOptimizeAnimView lottieAnim = rootView.findViewById(id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.tv_cleaned_num;
      SemiBoldTextView tvCleanedNum = rootView.findViewById(id);
      if (tvCleanedNum == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      SemiBoldTextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // even after all six lookups succeed.
      return new ActivityBatteryOptimizingBinding((ConstraintLayout) rootView, ivAppIcon, ivDelPic,
          llProgress, lottieAnim, tvCleanedNum, tvTotalNum);
    }
    // Example: with the first four views present and tv_cleaned_num absent, id holds
    // R.id.tv_cleaned_num when the block is left, and tv_total_num is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
