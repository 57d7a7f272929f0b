/*
 * Wraps the layout_main_bottom view tree as one object whose final fields hold its 26 child views,
 * so callers reach them without repeated lookups. Both inflate overloads build the tree from the
 * layout resource and hand it to bind. bind finds each child by id in a fixed order. It then
 * either passes them all to the private constructor or throws, naming the first absent id. The
 * views stay owned by the view hierarchy; this object only keeps references into it, with getRoot
 * giving the top ConstraintLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.home.MainFragmentBottomAnimView;

public final class LayoutMainBottomBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is another class fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is set only through bind after its lookup returned non-null,
   * so callers may use it without a null check.
   */
  @NonNull
  public final TextView dayNum;

  @NonNull
  public final TextView dayUnit;

  @NonNull
  public final AppCompatImageView imgVipArea;

  @NonNull
  public final AppCompatImageView ivAppCleanByApp;

  @NonNull
  public final AppCompatImageView ivBatteryIcon;

  @NonNull
  public final ImageView ivHomeUseFunctionBg;

  @NonNull
  public final ImageView ivHomeVipFunctionBg;

  @NonNull
  public final AppCompatImageView ivHomeVipIcon;

  @NonNull
  public final LinearLayout layoutAppCleaningByApp;

  @NonNull
  public final LinearLayout layoutImageClean;

  @NonNull
  public final LinearLayout layoutNotificationManage;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llBatteryDoctor;

  @NonNull
  public final MainFragmentBottomAnimView lottieBom;

  @NonNull
  public final LottieAnimationView lottieCharging;

  @NonNull
  public final TextView protectedTip;

  @NonNull
  public final TextView tvAppCleanTitleByApp;

  @NonNull
  public final TextView tvBatteryTitle;

  @NonNull
  public final TextView tvHomeUseFunctionTitle;

  @NonNull
  public final TextView tvHomeVipDesc;

  @NonNull
  public final TextView tvHomeVipTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHomeUseFunctionLine;

  @NonNull
  public final LinearLayout vHomeVipFunctionMore;

  @NonNull
  public final LinearLayout vgHomeVipFunction;

  /**
   * Private and called only from bind, once every lookup has succeeded. The argument order must
   * match bind's call, since many parameters share a type (the TextViews, for instance) and a swap
   * would still compile.
   */
  private LayoutMainBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayNum,
      @NonNull TextView dayUnit, @NonNull AppCompatImageView imgVipArea,
      @NonNull AppCompatImageView ivAppCleanByApp, @NonNull AppCompatImageView ivBatteryIcon,
      @NonNull ImageView ivHomeUseFunctionBg, @NonNull ImageView ivHomeVipFunctionBg,
      @NonNull AppCompatImageView ivHomeVipIcon, @NonNull LinearLayout layoutAppCleaningByApp,
      @NonNull LinearLayout layoutImageClean, @NonNull LinearLayout layoutNotificationManage,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout llBatteryDoctor,
      @NonNull MainFragmentBottomAnimView lottieBom, @NonNull LottieAnimationView lottieCharging,
      @NonNull TextView protectedTip, @NonNull TextView tvAppCleanTitleByApp,
      @NonNull TextView tvBatteryTitle, @NonNull TextView tvHomeUseFunctionTitle,
      @NonNull TextView tvHomeVipDesc, @NonNull TextView tvHomeVipTitle, @NonNull TextView tvTitle,
      @NonNull View vHomeUseFunctionLine, @NonNull LinearLayout vHomeVipFunctionMore,
      @NonNull LinearLayout vgHomeVipFunction) {
    this.rootView = rootView;
    this.dayNum = dayNum;
    this.dayUnit = dayUnit;
    this.imgVipArea = imgVipArea;
    this.ivAppCleanByApp = ivAppCleanByApp;
    this.ivBatteryIcon = ivBatteryIcon;
    this.ivHomeUseFunctionBg = ivHomeUseFunctionBg;
    this.ivHomeVipFunctionBg = ivHomeVipFunctionBg;
    this.ivHomeVipIcon = ivHomeVipIcon;
    this.layoutAppCleaningByApp = layoutAppCleaningByApp;
    this.layoutImageClean = layoutImageClean;
    this.layoutNotificationManage = layoutNotificationManage;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llBatteryDoctor = llBatteryDoctor;
    this.lottieBom = lottieBom;
    this.lottieCharging = lottieCharging;
    this.protectedTip = protectedTip;
    this.tvAppCleanTitleByApp = tvAppCleanTitleByApp;
    this.tvBatteryTitle = tvBatteryTitle;
    this.tvHomeUseFunctionTitle = tvHomeUseFunctionTitle;
    this.tvHomeVipDesc = tvHomeVipDesc;
    this.tvHomeVipTitle = tvHomeVipTitle;
    this.tvTitle = tvTitle;
    this.vHomeUseFunctionLine = vHomeUseFunctionLine;
    this.vHomeVipFunctionMore = vHomeVipFunctionMore;
    this.vgHomeVipFunction = vgHomeVipFunction;
  }

  /**
   * Returns the same ConstraintLayout on every call; the public fields all point at views inside
   * its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root from its layout_ attributes
   * until the caller adds it to some container.
   */
  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after inflation.
   */
  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build LayoutParams for the root from the container
    // type, but attaching is always false here. That way bind receives the inflated root itself
    // rather than the parent, which LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.layout_main_bottom, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one inflated elsewhere;
   * findViewById also checks rootView itself.
   */
  @NonNull
  public static LayoutMainBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label and the String declared after the block live in separate Java namespaces, so the
    // shared name does not clash. Leaving the block without returning happens only through a
    // break.
    missingId: {
      // Each step stores the id in the shared variable before looking it up; that order is what
      // lets the throw below report the right view.
      id = R.id.dayNum;
      TextView dayNum = rootView.findViewById(id);
      if (dayNum == null) {
        break missingId;
      }

      // Example: a layout with dayNum but without dayUnit breaks here with id equal to
      // R.id.dayUnit, and no later view is looked up.
      id = R.id.dayUnit;
      TextView dayUnit = rootView.findViewById(id);
      if (dayUnit == null) {
        break missingId;
      }

      id = R.id.imgVipArea;
      AppCompatImageView imgVipArea = rootView.findViewById(id);
      if (imgVipArea == null) {
        break missingId;
      }

      id = R.id.iv_app_clean_by_app;
      AppCompatImageView ivAppCleanByApp = rootView.findViewById(id);
      if (ivAppCleanByApp == null) {
        break missingId;
      }

      id = R.id.iv_battery_icon;
      AppCompatImageView ivBatteryIcon = rootView.findViewById(id);
      if (ivBatteryIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_use_function_bg;
      ImageView ivHomeUseFunctionBg = rootView.findViewById(id);
      if (ivHomeUseFunctionBg == null) {
        break missingId;
      }

      id = R.id.iv_home_vip_function_bg;
      ImageView ivHomeVipFunctionBg = rootView.findViewById(id);
      if (ivHomeVipFunctionBg == null) {
        break missingId;
      }

      id = R.id.iv_home_vip_icon;
      AppCompatImageView ivHomeVipIcon = rootView.findViewById(id);
      if (ivHomeVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_app_cleaning_by_app;
      LinearLayout layoutAppCleaningByApp = rootView.findViewById(id);
      if (layoutAppCleaningByApp == null) {
        break missingId;
      }

      id = R.id.layout_image_clean;
      LinearLayout layoutImageClean = rootView.findViewById(id);
      if (layoutImageClean == null) {
        break missingId;
      }

      id = R.id.layout_notification_manage;
      LinearLayout layoutNotificationManage = rootView.findViewById(id);
      if (layoutNotificationManage == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_battery_doctor;
      LinearLayout llBatteryDoctor = rootView.findViewById(id);
      if (llBatteryDoctor == null) {
        break missingId;
      }

      id = R.id.lottie_bom;
      // findViewById's generic result is cast to MainFragmentBottomAnimView on assignment, so a
      // different view class under lottie_bom throws ClassCastException rather than breaking out.
      MainFragmentBottomAnimView lottieBom = rootView.findViewById(id);
      if (lottieBom == null) {
        break missingId;
      }

      id = R.id.lottie_charging;
      LottieAnimationView lottieCharging = rootView.findViewById(id);
      if (lottieCharging == null) {
        break missingId;
      }

      id = R.id.protected_tip;
      TextView protectedTip = rootView.findViewById(id);
      if (protectedTip == null) {
        break missingId;
      }

      id = R.id.tv_app_clean_title_by_app;
      TextView tvAppCleanTitleByApp = rootView.findViewById(id);
      if (tvAppCleanTitleByApp == null) {
        break missingId;
      }

      id = R.id.tv_battery_title;
      TextView tvBatteryTitle = rootView.findViewById(id);
      if (tvBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_use_function_title;
      TextView tvHomeUseFunctionTitle = rootView.findViewById(id);
      if (tvHomeUseFunctionTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_vip_desc;
      TextView tvHomeVipDesc = rootView.findViewById(id);
      if (tvHomeVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_home_vip_title;
      TextView tvHomeVipTitle = rootView.findViewById(id);
      if (tvHomeVipTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_home_use_function_line;
      // Declared as View, so any view class under this id is accepted without a class check.
      View vHomeUseFunctionLine = rootView.findViewById(id);
      if (vHomeUseFunctionLine == null) {
        break missingId;
      }

      id = R.id.v_home_vip_function_more;
      LinearLayout vHomeVipFunctionMore = rootView.findViewById(id);
      if (vHomeVipFunctionMore == null) {
        break missingId;
      }

      id = R.id.vg_home_vip_function;
      LinearLayout vgHomeVipFunction = rootView.findViewById(id);
      if (vgHomeVipFunction == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root is cast here, after the lookups, so a
      // missing child is reported before a wrong root type.
      return new LayoutMainBottomBinding((ConstraintLayout) rootView, dayNum, dayUnit, imgVipArea,
          ivAppCleanByApp, ivBatteryIcon, ivHomeUseFunctionBg, ivHomeVipFunctionBg, ivHomeVipIcon,
          layoutAppCleaningByApp, layoutImageClean, layoutNotificationManage, ll1, ll2,
          llBatteryDoctor, lottieBom, lottieCharging, protectedTip, tvAppCleanTitleByApp,
          tvBatteryTitle, tvHomeUseFunctionTitle, tvHomeVipDesc, tvHomeVipTitle, tvTitle,
          vHomeUseFunctionLine, vHomeVipFunctionMore, vgHomeVipFunction);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in, for example, id/dayUnit rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partly filled binding; only the first missing view is
    // named even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
