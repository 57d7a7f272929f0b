/*
 * Wraps the floating-ball top-middle layout, whose root is a RelativeLayout, and holds its
 * circular progress bar, rocket icon, percentage text container and the two progress text views.
 * Callers use either inflate overload or call bind on an already inflated view. bind resolves the
 * children in declaration order and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.coustom.view.CircleProgressBar;

public final class LayoutFloatingBallTopMidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final AppCompatImageView ivFloatPercentageRocket;

  @NonNull
  public final LinearLayout layoutFloatPercentageText;

  /**
   * Same object as the root view; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressUnit;

  private LayoutFloatingBallTopMidBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar circleProgressBar,
      @NonNull AppCompatImageView ivFloatPercentageRocket,
      @NonNull LinearLayout layoutFloatPercentageText, @NonNull RelativeLayout rlClean,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressUnit) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.ivFloatPercentageRocket = ivFloatPercentageRocket;
    this.layoutFloatPercentageText = layoutFloatPercentageText;
    this.rlClean = rlClean;
    this.tvProgress = tvProgress;
    this.tvProgressUnit = tvProgressUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingBallTopMidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingBallTopMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment is done by hand on the next lines. A true
    // attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.layout_floating_ball_top_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingBallTopMidBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.circleProgressBar;
      // findViewById searches the root and its descendants, so a child nested at any depth
      // satisfies the check.
      CircleProgressBar circleProgressBar = rootView.findViewById(id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.ivFloatPercentageRocket;
      AppCompatImageView ivFloatPercentageRocket = rootView.findViewById(id);
      if (ivFloatPercentageRocket == null) {
        break missingId;
      }

      id = R.id.layoutFloatPercentageText;
      LinearLayout layoutFloatPercentageText = rootView.findViewById(id);
      if (layoutFloatPercentageText == null) {
        break missingId;
      }

      // The root is reused as rlClean; a root of another type throws ClassCastException here,
      // before tvProgress is checked.
      RelativeLayout rlClean = (RelativeLayout) rootView;

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressUnit;
      TextView tvProgressUnit = rootView.findViewById(id);
      if (tvProgressUnit == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root is passed twice, as rootView and as
      // rlClean.
      return new LayoutFloatingBallTopMidBinding((RelativeLayout) rootView, circleProgressBar,
          ivFloatPercentageRocket, layoutFloatPercentageText, rlClean, tvProgress, tvProgressUnit);
    }
    // Only the first missing child is reported. For example, if tvProgress and tvProgressUnit were
    // both absent, the message names tvProgress, because the block exits at the first failed
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
