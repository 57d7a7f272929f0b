/*
 * Binds the views of the fragment_main layout into one object of typed, final references, so
 * callers reach each child without their own findViewById calls. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * root to bind directly. bind casts the root to BounceScrollView, then looks up every other
 * required child by ID in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. The private constructor runs only after all lookups succeed, so a
 * constructed binding never holds a null view.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.view.FunctionRecommendedView;
import com.cylerix.android.keepbooster.ui.view.PermissionGuideView;
import com.cylerix.android.keepbooster.widget.BounceScrollView;

import me.grantland.widget.AutofitTextView;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * and the only way to obtain one is through bind or inflate.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a BounceScrollView
   * and fails with ClassCastException otherwise.
   */
  @NonNull
  private final BounceScrollView rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields, so this view has no
   * separate lookup or null check.
   */
  @NonNull
  public final BounceScrollView bounceScrollView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final AppCompatImageView fanView;

  @NonNull
  public final FunctionRecommendedView functionRecommendedView;

  @NonNull
  public final AppCompatImageView imgAcc;

  @NonNull
  public final AppCompatImageView imgBattery;

  @NonNull
  public final AppCompatImageView imgCpu;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final ImageView ivMainFuncItem;

  @NonNull
  public final ImageView ivNoAd;

  @NonNull
  public final AppCompatImageView ivNoAdIcon;

  @NonNull
  public final AppCompatImageView ivPermissionControll;

  @NonNull
  public final AppCompatImageView ivRecommend;

  @NonNull
  public final AppCompatImageView ivSecurity;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ConstraintLayout llRecommend;

  @NonNull
  public final TextView onekeyCleanBtn;

  @NonNull
  public final PermissionGuideView premissionGuideView;

  @NonNull
  public final ConstraintLayout ramAccelerate;

  @NonNull
  public final ConstraintLayout rlSecurity;

  @NonNull
  public final ConstraintLayout sizeLl;

  @NonNull
  public final SemiBoldTextView sizeTv;

  @NonNull
  public final TextView tipDescTv;

  @NonNull
  public final AutofitTextView tipTv;

  @NonNull
  public final SemiBoldTextView tvAppTitle;

  @NonNull
  public final ConstraintLayout tvBattery;

  @NonNull
  public final ConstraintLayout tvCpucooling;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRamAlert;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRomAlert;

  @NonNull
  public final TextView tvSecurityLabel;

  @NonNull
  public final TextView tvSpeedLabel;

  @NonNull
  public final ConstraintLayout tvToMore;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final View vItemLine;

  /**
   * The three ViewStub fields keep pointing at the stubs themselves; once a stub is inflated it
   * leaves the view hierarchy, so the inflated content has to come from ViewStub.inflate's return
   * value, not from these fields.
   */
  @NonNull
  public final ViewStub viewstubBottom;

  @NonNull
  public final ViewStub viewstubRam;

  @NonNull
  public final ViewStub viewstubRom;

  private FragmentMainBinding(@NonNull BounceScrollView rootView,
      @NonNull BounceScrollView bounceScrollView, @NonNull TextView descTv,
      @NonNull AppCompatImageView fanView, @NonNull FunctionRecommendedView functionRecommendedView,
      @NonNull AppCompatImageView imgAcc, @NonNull AppCompatImageView imgBattery,
      @NonNull AppCompatImageView imgCpu, @NonNull AppCompatImageView imgMore,
      @NonNull ImageView ivMainFuncItem, @NonNull ImageView ivNoAd,
      @NonNull AppCompatImageView ivNoAdIcon, @NonNull AppCompatImageView ivPermissionControll,
      @NonNull AppCompatImageView ivRecommend, @NonNull AppCompatImageView ivSecurity,
      @NonNull ImageView ivTopBg, @NonNull ConstraintLayout llRecommend,
      @NonNull TextView onekeyCleanBtn, @NonNull PermissionGuideView premissionGuideView,
      @NonNull ConstraintLayout ramAccelerate, @NonNull ConstraintLayout rlSecurity,
      @NonNull ConstraintLayout sizeLl, @NonNull SemiBoldTextView sizeTv,
      @NonNull TextView tipDescTv, @NonNull AutofitTextView tipTv,
      @NonNull SemiBoldTextView tvAppTitle, @NonNull ConstraintLayout tvBattery,
      @NonNull ConstraintLayout tvCpucooling, @NonNull TextView tvMore,
      @NonNull TextView tvRamAlert, @NonNull TextView tvRecommend,
      @NonNull TextView tvRomAlert, @NonNull TextView tvSecurityLabel,
      @NonNull TextView tvSpeedLabel, @NonNull ConstraintLayout tvToMore,
      @NonNull TextView unitTv, @NonNull View vItemLine, @NonNull ViewStub viewstubBottom,
      @NonNull ViewStub viewstubRam, @NonNull ViewStub viewstubRom) {
    this.rootView = rootView;
    this.bounceScrollView = bounceScrollView;
    this.descTv = descTv;
    this.fanView = fanView;
    this.functionRecommendedView = functionRecommendedView;
    this.imgAcc = imgAcc;
    this.imgBattery = imgBattery;
    this.imgCpu = imgCpu;
    this.imgMore = imgMore;
    this.ivMainFuncItem = ivMainFuncItem;
    this.ivNoAd = ivNoAd;
    this.ivNoAdIcon = ivNoAdIcon;
    this.ivPermissionControll = ivPermissionControll;
    this.ivRecommend = ivRecommend;
    this.ivSecurity = ivSecurity;
    this.ivTopBg = ivTopBg;
    this.llRecommend = llRecommend;
    this.onekeyCleanBtn = onekeyCleanBtn;
    this.premissionGuideView = premissionGuideView;
    this.ramAccelerate = ramAccelerate;
    this.rlSecurity = rlSecurity;
    this.sizeLl = sizeLl;
    this.sizeTv = sizeTv;
    this.tipDescTv = tipDescTv;
    this.tipTv = tipTv;
    this.tvAppTitle = tvAppTitle;
    this.tvBattery = tvBattery;
    this.tvCpucooling = tvCpucooling;
    this.tvMore = tvMore;
    this.tvRamAlert = tvRamAlert;
    this.tvRecommend = tvRecommend;
    this.tvRomAlert = tvRomAlert;
    this.tvSecurityLabel = tvSecurityLabel;
    this.tvSpeedLabel = tvSpeedLabel;
    this.tvToMore = tvToMore;
    this.unitTv = unitTv;
    this.vItemLine = vItemLine;
    this.viewstubBottom = viewstubBottom;
    this.viewstubRam = viewstubRam;
    this.viewstubRom = viewstubRom;
  }

  /**
   * Narrows the ViewBinding return type to BounceScrollView, so callers can use its own methods
   * without a cast.
   */
  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and its layout_ attributes are not
   * turned into LayoutParams; the caller must add the root itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater and attaches by hand afterwards, so the parent is used
   * only to build the root's LayoutParams; when attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Attaching after inflation, rather than letting the inflater attach, keeps the layout's own
    // root as the inflated view in both cases, which bind needs because it casts and searches from
    // that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a root that already contains the fragment_main hierarchy. Each child
   * is found with findViewById, which searches the root and all its descendants, and is checked in
   * the listed order; the first null aborts the whole bind, so later views are never looked up.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException rather than with the missing-view error below.
    BounceScrollView bounceScrollView = (BounceScrollView) rootView;

    // Records which lookup is in progress; it is assigned before every findViewById so that after
    // a break it still names the view that was not found.
    int id;
    // Labeled block used as a single exit point: each failed check breaks out to the error path
    // after the block, and the only normal way out is the return at its end.
    missingId: {
      id = R.id.desc_tv;
      // findViewById is generic, so the assignment casts implicitly; a view with this ID but an
      // incompatible class throws ClassCastException here, while a missing view yields null and
      // takes the break.
      TextView descTv = rootView.findViewById(R.id.desc_tv);
      if (descTv == null) {
        break missingId;
      }

      // Example: if the layout lacks fan_view, desc_tv passes, id becomes R.id.fan_view, the
      // lookup returns null and the break leaves the block with that ID, so the message names
      // fan_view and none of the later views are checked.
      id = R.id.fan_view;
      AppCompatImageView fanView = rootView.findViewById(R.id.fan_view);
      if (fanView == null) {
        break missingId;
      }

      id = R.id.function_recommended_view;
      FunctionRecommendedView functionRecommendedView = rootView.findViewById(R.id.function_recommended_view);
      if (functionRecommendedView == null) {
        break missingId;
      }

      id = R.id.img_acc;
      AppCompatImageView imgAcc = rootView.findViewById(R.id.img_acc);
      if (imgAcc == null) {
        break missingId;
      }

      id = R.id.img_battery;
      AppCompatImageView imgBattery = rootView.findViewById(R.id.img_battery);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.img_cpu;
      AppCompatImageView imgCpu = rootView.findViewById(R.id.img_cpu);
      if (imgCpu == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = rootView.findViewById(R.id.img_more);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.iv_main_func_item;
      ImageView ivMainFuncItem = rootView.findViewById(R.id.iv_main_func_item);
      if (ivMainFuncItem == null) {
        break missingId;
      }

      id = R.id.iv_no_ad;
      ImageView ivNoAd = rootView.findViewById(R.id.iv_no_ad);
      if (ivNoAd == null) {
        break missingId;
      }

      id = R.id.iv_no_ad_icon;
      AppCompatImageView ivNoAdIcon = rootView.findViewById(R.id.iv_no_ad_icon);
      if (ivNoAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_permission_controll;
      AppCompatImageView ivPermissionControll = rootView.findViewById(R.id.iv_permission_controll);
      if (ivPermissionControll == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      AppCompatImageView ivRecommend = rootView.findViewById(R.id.iv_recommend);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.iv_security;
      AppCompatImageView ivSecurity = rootView.findViewById(R.id.iv_security);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(R.id.iv_top_bg);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      ConstraintLayout llRecommend = rootView.findViewById(R.id.ll_recommend);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.onekey_clean_btn;
      TextView onekeyCleanBtn = rootView.findViewById(R.id.onekey_clean_btn);
      if (onekeyCleanBtn == null) {
        break missingId;
      }

      id = R.id.premission_guide_view;
      PermissionGuideView premissionGuideView = rootView.findViewById(R.id.premission_guide_view);
      if (premissionGuideView == null) {
        break missingId;
      }

      id = R.id.ram_accelerate;
      ConstraintLayout ramAccelerate = rootView.findViewById(R.id.ram_accelerate);
      if (ramAccelerate == null) {
        break missingId;
      }

      id = R.id.rl_security;
      ConstraintLayout rlSecurity = rootView.findViewById(R.id.rl_security);
      if (rlSecurity == null) {
        break missingId;
      }

      id = R.id.size_ll;
      ConstraintLayout sizeLl = rootView.findViewById(R.id.size_ll);
      if (sizeLl == null) {
        break missingId;
      }

      id = R.id.size_tv;
      SemiBoldTextView sizeTv = rootView.findViewById(R.id.size_tv);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.tip_desc_tv;
      TextView tipDescTv = rootView.findViewById(R.id.tip_desc_tv);
      if (tipDescTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AutofitTextView tipTv = rootView.findViewById(R.id.tip_tv);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      SemiBoldTextView tvAppTitle = rootView.findViewById(R.id.tv_app_title);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      ConstraintLayout tvBattery = rootView.findViewById(R.id.tv_battery);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_cpucooling;
      ConstraintLayout tvCpucooling = rootView.findViewById(R.id.tv_cpucooling);
      if (tvCpucooling == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_ram_alert;
      TextView tvRamAlert = rootView.findViewById(R.id.tv_ram_alert);
      if (tvRamAlert == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(R.id.tv_recommend);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_rom_alert;
      TextView tvRomAlert = rootView.findViewById(R.id.tv_rom_alert);
      if (tvRomAlert == null) {
        break missingId;
      }

      id = R.id.tv_security_label;
      TextView tvSecurityLabel = rootView.findViewById(R.id.tv_security_label);
      if (tvSecurityLabel == null) {
        break missingId;
      }

      id = R.id.tv_speed_label;
      TextView tvSpeedLabel = rootView.findViewById(R.id.tv_speed_label);
      if (tvSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tv_to_more;
      ConstraintLayout tvToMore = rootView.findViewById(R.id.tv_to_more);
      if (tvToMore == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = rootView.findViewById(R.id.unit_tv);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.v_item_line;
      // Looked up as a plain View, so any view class carrying this ID is accepted.
      View vItemLine = rootView.findViewById(R.id.v_item_line);
      if (vItemLine == null) {
        break missingId;
      }

      id = R.id.viewstub_bottom;
      // A stub that has already been inflated has been removed from the hierarchy, so looking it
      // up returns null and fails the bind; binding expects a root whose stubs are still in place.
      ViewStub viewstubBottom = rootView.findViewById(R.id.viewstub_bottom);
      if (viewstubBottom == null) {
        break missingId;
      }

      id = R.id.viewstub_ram;
      ViewStub viewstubRam = rootView.findViewById(R.id.viewstub_ram);
      if (viewstubRam == null) {
        break missingId;
      }

      id = R.id.viewstub_rom;
      ViewStub viewstubRom = rootView.findViewById(R.id.viewstub_rom);
      if (viewstubRom == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as bounceScrollView, followed by the
      // other views in the constructor's parameter order; since many share a type, swapping two of
      // them would still compile but bind the wrong views.
      return new FragmentMainBinding((BounceScrollView) rootView, bounceScrollView, descTv,
          fanView, functionRecommendedView, imgAcc, imgBattery, imgCpu, imgMore, ivMainFuncItem,
          ivNoAd, ivNoAdIcon, ivPermissionControll, ivRecommend, ivSecurity, ivTopBg, llRecommend,
          onekeyCleanBtn, premissionGuideView, ramAccelerate, rlSecurity, sizeLl, sizeTv, tipDescTv,
          tipTv, tvAppTitle, tvBattery, tvCpucooling, tvMore, tvRamAlert, tvRecommend, tvRomAlert,
          tvSecurityLabel, tvSpeedLabel, tvToMore, unitTv, vItemLine, viewstubBottom, viewstubRam,
          viewstubRom);
    }
    // Reached only through a break; getResourceName turns the recorded integer ID into a readable
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a layout that lacks a view fails at bind time instead
    // of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
