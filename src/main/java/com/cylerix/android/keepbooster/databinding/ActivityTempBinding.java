/*
 * Holds typed references to the views of the activity_temp layout, so callers do not have to
 * repeat findViewById lookups. The two inflate overloads build the hierarchy and pass it to bind,
 * which is the only place an instance is created. bind looks up seventeen required ids in a fixed
 * order and throws on the first one it cannot find, so a returned binding has every field
 * non-null. The root is a NestedScrollView, and the same object also fills nsvScroll.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class ActivityTempBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object as nsvScroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final ConstraintLayout clApp;

  @NonNull
  public final ConstraintLayout clAppBest;

  @NonNull
  public final CommonAdContainerView commonAdContainerView;

  /**
   * ivAppIcon0 through ivAppIcon5 are six separate fields, each found by its own id; nothing here
   * groups them into an array, so code that walks them must list all six.
   */
  @NonNull
  public final ImageView ivAppIcon0;

  @NonNull
  public final ImageView ivAppIcon1;

  @NonNull
  public final ImageView ivAppIcon2;

  @NonNull
  public final ImageView ivAppIcon3;

  @NonNull
  public final ImageView ivAppIcon4;

  @NonNull
  public final ImageView ivAppIcon5;

  @NonNull
  public final AppCompatImageView ivBest;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final TextView tvAppIconTitle;

  @NonNull
  public final SemiBoldTextView tvCount;

  @NonNull
  public final SemiBoldTextView tvTemp;

  @NonNull
  public final TextView tvTempDefault;

  @NonNull
  public final TextView tvTipDefault;

  /**
   * Private, so bind is the only caller; it passes in views that have already been checked, and
   * this constructor stores them without checking again.
   */
  private ActivityTempBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnGo,
      @NonNull ConstraintLayout clApp, @NonNull ConstraintLayout clAppBest,
      @NonNull CommonAdContainerView commonAdContainerView, @NonNull ImageView ivAppIcon0,
      @NonNull ImageView ivAppIcon1, @NonNull ImageView ivAppIcon2, @NonNull ImageView ivAppIcon3,
      @NonNull ImageView ivAppIcon4, @NonNull ImageView ivAppIcon5, @NonNull AppCompatImageView ivBest,
      @NonNull AppCompatImageView ivTop, @NonNull NestedScrollView nsvScroll,
      @NonNull TextView tvAppIconTitle, @NonNull SemiBoldTextView tvCount,
      @NonNull SemiBoldTextView tvTemp, @NonNull TextView tvTempDefault,
      @NonNull TextView tvTipDefault) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.clApp = clApp;
    this.clAppBest = clAppBest;
    this.commonAdContainerView = commonAdContainerView;
    this.ivAppIcon0 = ivAppIcon0;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivAppIcon2 = ivAppIcon2;
    this.ivAppIcon3 = ivAppIcon3;
    this.ivAppIcon4 = ivAppIcon4;
    this.ivAppIcon5 = ivAppIcon5;
    this.ivBest = ivBest;
    this.ivTop = ivTop;
    this.nsvScroll = nsvScroll;
    this.tvAppIconTitle = tvAppIconTitle;
    this.tvCount = tvCount;
    this.tvTemp = tvTemp;
    this.tvTempDefault = tvTempDefault;
    this.tvTipDefault = tvTipDefault;
  }

  /**
   * Meets the ViewBinding contract and returns the root typed as NestedScrollView, so callers can
   * hand it to setContentView or scroll it without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the inflater has no container from which to create
   * layout params for the root.
   */
  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView below is called on it
   * directly.
   */
  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only for layout params; attaching happens
    // by hand on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.activity_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that is already inflated, not only one from inflate; rootView must itself be
   * a NestedScrollView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityTempBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a null result leaves it holding that view's id. For
    // example, if btn_go and cl_app are found but cl_app_best is not, the break carries
    // R.id.cl_app_best to the error path.
    missingId: {
      id = R.id.btn_go;
      TextView btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cl_app;
      ConstraintLayout clApp = rootView.findViewById(id);
      if (clApp == null) {
        break missingId;
      }

      id = R.id.cl_app_best;
      ConstraintLayout clAppBest = rootView.findViewById(id);
      if (clAppBest == null) {
        break missingId;
      }

      id = R.id.common_ad_container_view;
      CommonAdContainerView commonAdContainerView = rootView.findViewById(id);
      if (commonAdContainerView == null) {
        break missingId;
      }

      id = R.id.iv_app_icon0;
      ImageView ivAppIcon0 = rootView.findViewById(id);
      if (ivAppIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_app_icon1;
      ImageView ivAppIcon1 = rootView.findViewById(id);
      if (ivAppIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_app_icon2;
      ImageView ivAppIcon2 = rootView.findViewById(id);
      if (ivAppIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_app_icon3;
      ImageView ivAppIcon3 = rootView.findViewById(id);
      if (ivAppIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_app_icon4;
      ImageView ivAppIcon4 = rootView.findViewById(id);
      if (ivAppIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_app_icon5;
      ImageView ivAppIcon5 = rootView.findViewById(id);
      if (ivAppIcon5 == null) {
        break missingId;
      }

      id = R.id.iv_best;
      AppCompatImageView ivBest = rootView.findViewById(id);
      if (ivBest == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so nsvScroll and getRoot() refer to one
      // object, and no missing id can be reported for it.
      NestedScrollView nsvScroll = (NestedScrollView) rootView;

      id = R.id.tv_app_icon_title;
      TextView tvAppIconTitle = rootView.findViewById(id);
      if (tvAppIconTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      SemiBoldTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      SemiBoldTextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_default;
      TextView tvTempDefault = rootView.findViewById(id);
      if (tvTempDefault == null) {
        break missingId;
      }

      id = R.id.tv_tip_default;
      TextView tvTipDefault = rootView.findViewById(id);
      if (tvTipDefault == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; this cast repeats the one made for nsvScroll.
      return new ActivityTempBinding((NestedScrollView) rootView, btnGo, clApp, clAppBest,
          commonAdContainerView, ivAppIcon0, ivAppIcon1, ivAppIcon2, ivAppIcon3, ivAppIcon4,
          ivAppIcon5, ivBest, ivTop, nsvScroll, tvAppIconTitle, tvCount, tvTemp, tvTempDefault,
          tvTipDefault);
    }
    // Turns the numeric id into its full resource name so the message can name the view, such as
    // the cl_app_best id in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; no binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
