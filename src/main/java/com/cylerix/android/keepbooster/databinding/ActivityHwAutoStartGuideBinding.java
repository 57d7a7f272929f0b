/*
 * Binds the activity_hw_auto_start_guide layout, rooted in a RelativeLayout, to a button, a Lottie
 * animation view and three text views. inflate inflates the layout, optionally adds it to the
 * given parent, and passes the root to bind. bind finds each view by id beneath the root and
 * builds the binding only if all five exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class ActivityHwAutoStartGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGot;

  /**
   * The Lottie library's animation view; the binding only holds the reference and does not start
   * or configure the animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  private ActivityHwAutoStartGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGot, @NonNull LottieAnimationView lottieView, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.lottieView = lottieView;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHwAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, for the caller to place
    // with setContentView or addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHwAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type, while
    // attachToRoot false keeps the layout root as the result. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hw_auto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHwAutoStartGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    // Checks run btn_got, lottie_view, tv_tip1, tv_tip2, tv_title. For a layout lacking tv_tip2
    // and tv_title, the error names tv_tip2 because that break comes first.
    missingId: {
      id = R.id.btn_got;
      Button btnGot = rootView.findViewById(id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field is non-null. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityHwAutoStartGuideBinding((RelativeLayout) rootView, btnGot, lottieView,
          tvTip1, tvTip2, tvTitle);
    }
    // The id left by the break is turned into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
