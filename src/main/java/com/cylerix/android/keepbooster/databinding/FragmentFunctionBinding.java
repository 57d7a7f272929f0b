/*
 * Binds a scrolling feature screen whose root is a BounceScrollView. It takes 23 views: layout
 * containers, ConstraintLayout helpers, a grid, a RecyclerView, text views, a custom UpdateVipView
 * and two ViewStubs. Inflation runs through bind, which looks up each child in a fixed order and
 * either builds the binding with all of them or throws on the first id not found. The scroll view
 * is the root itself, not a child lookup. The stubs are bound in their uninflated state, so bind
 * must see the tree before either stub is inflated.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.vip.UpdateVipView;
import com.cylerix.android.keepbooster.widget.BounceScrollView;

/**
 * A view binding class for the layout file R.layout.fragment_function.
 */
public final class FragmentFunctionBinding implements ViewBinding {
  /**
   * The same object as scrollView, since bind uses the root for both.
   */
  @NonNull
  private final BounceScrollView rootView;

  /**
   * A ConstraintLayout Barrier is a helper placed at the outer edge of the views it references. It
   * has no content of its own, but it must still be present for bind to succeed.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clVipTop;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * A ConstraintLayout Group changes the visibility of all its referenced views together, so
   * showing or hiding it affects the app-special views as one unit.
   */
  @NonNull
  public final Group groupAppSpecial;

  @NonNull
  public final AppCompatImageView ivTitleEnd;

  @NonNull
  public final LinearLayout layoutAppManage;

  @NonNull
  public final LinearLayout layoutLargeFile;

  @NonNull
  public final LinearLayout layoutPhotoImprove;

  @NonNull
  public final LinearLayout llInformationProtection;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final RecyclerView recyclerViewAppSpecial;

  /**
   * This field is not looked up by id, so the layout needs no separate id for it, and it can never
   * be the cause of a missing-view error.
   */
  @NonNull
  public final BounceScrollView scrollView;

  @NonNull
  public final TextView tvAppSpecial;

  @NonNull
  public final TextView tvAppSpecialMore;

  @NonNull
  public final LinearLayout tvBattery0;

  @NonNull
  public final LinearLayout tvBattery1;

  @NonNull
  public final LinearLayout tvBattery2;

  @NonNull
  public final TextView tvBatteryTitle;

  @NonNull
  public final TextView tvPracticalUtilTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UpdateVipView updateVipView;

  /**
   * Once a ViewStub is inflated it removes itself from its parent and is replaced by the inflated
   * view. This field then points to the detached stub, and the new view is the one returned by
   * inflate.
   */
  @NonNull
  public final ViewStub vsVipBom;

  @NonNull
  public final ViewStub vsVipTop;

  /**
   * The 24 parameters follow field order exactly. Many share LinearLayout or TextView, so a
   * misordered argument in bind would compile and silently bind the wrong view.
   */
  private FragmentFunctionBinding(@NonNull BounceScrollView rootView, @NonNull Barrier barrierEnd,
      @NonNull ConstraintLayout clVipTop, @NonNull GridLayout gridLayout,
      @NonNull Group groupAppSpecial, @NonNull AppCompatImageView ivTitleEnd,
      @NonNull LinearLayout layoutAppManage, @NonNull LinearLayout layoutLargeFile,
      @NonNull LinearLayout layoutPhotoImprove, @NonNull LinearLayout llInformationProtection,
      @NonNull LinearLayout llPermission, @NonNull RecyclerView recyclerViewAppSpecial,
      @NonNull BounceScrollView scrollView, @NonNull TextView tvAppSpecial,
      @NonNull TextView tvAppSpecialMore, @NonNull LinearLayout tvBattery0,
      @NonNull LinearLayout tvBattery1, @NonNull LinearLayout tvBattery2,
      @NonNull TextView tvBatteryTitle, @NonNull TextView tvPracticalUtilTitle,
      @NonNull TextView tvTitle, @NonNull UpdateVipView updateVipView, @NonNull ViewStub vsVipBom,
      @NonNull ViewStub vsVipTop) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clVipTop = clVipTop;
    this.gridLayout = gridLayout;
    this.groupAppSpecial = groupAppSpecial;
    this.ivTitleEnd = ivTitleEnd;
    this.layoutAppManage = layoutAppManage;
    this.layoutLargeFile = layoutLargeFile;
    this.layoutPhotoImprove = layoutPhotoImprove;
    this.llInformationProtection = llInformationProtection;
    this.llPermission = llPermission;
    this.recyclerViewAppSpecial = recyclerViewAppSpecial;
    this.scrollView = scrollView;
    this.tvAppSpecial = tvAppSpecial;
    this.tvAppSpecialMore = tvAppSpecialMore;
    this.tvBattery0 = tvBattery0;
    this.tvBattery1 = tvBattery1;
    this.tvBattery2 = tvBattery2;
    this.tvBatteryTitle = tvBatteryTitle;
    this.tvPracticalUtilTitle = tvPracticalUtilTitle;
    this.tvTitle = tvTitle;
    this.updateVipView = updateVipView;
    this.vsVipBom = vsVipBom;
    this.vsVipTop = vsVipTop;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes from the XML are discarded by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only lends layout params, and attaching, if
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.fragment_function, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Each step stores its id before the lookup, so at a break id names exactly the view that was
    // missing. The order here decides which one is reported when several are absent.
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = (Barrier) rootView.findViewById(id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_vip_top;
      ConstraintLayout clVipTop = (ConstraintLayout) rootView.findViewById(id);
      if (clVipTop == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = (GridLayout) rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.group_app_special;
      Group groupAppSpecial = (Group) rootView.findViewById(id);
      if (groupAppSpecial == null) {
        break missingId;
      }

      id = R.id.iv_title_end;
      AppCompatImageView ivTitleEnd = (AppCompatImageView) rootView.findViewById(id);
      if (ivTitleEnd == null) {
        break missingId;
      }

      id = R.id.layout_app_manage;
      LinearLayout layoutAppManage = (LinearLayout) rootView.findViewById(id);
      if (layoutAppManage == null) {
        break missingId;
      }

      id = R.id.layout_large_file;
      LinearLayout layoutLargeFile = (LinearLayout) rootView.findViewById(id);
      if (layoutLargeFile == null) {
        break missingId;
      }

      id = R.id.layout_photo_improve;
      LinearLayout layoutPhotoImprove = (LinearLayout) rootView.findViewById(id);
      if (layoutPhotoImprove == null) {
        break missingId;
      }

      id = R.id.ll_information_protection;
      LinearLayout llInformationProtection = (LinearLayout) rootView.findViewById(id);
      if (llInformationProtection == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = (LinearLayout) rootView.findViewById(id);
      if (llPermission == null) {
        break missingId;
      }

      // The RecyclerView is found here, but its adapter and layout manager are not set by this
      // class, so it renders nothing until the caller sets them.
      id = R.id.recycler_view_app_special;
      RecyclerView recyclerViewAppSpecial = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewAppSpecial == null) {
        break missingId;
      }

      // The root is cast straight to BounceScrollView with no null check, and id is not updated. A
      // root of another class throws ClassCastException here, not the missing-view error.
      BounceScrollView scrollView = (BounceScrollView) rootView;

      id = R.id.tv_app_special;
      TextView tvAppSpecial = (TextView) rootView.findViewById(id);
      if (tvAppSpecial == null) {
        break missingId;
      }

      id = R.id.tv_app_special_more;
      TextView tvAppSpecialMore = (TextView) rootView.findViewById(id);
      if (tvAppSpecialMore == null) {
        break missingId;
      }

      // The three tv_battery ids are bound as LinearLayout, so the layout must declare them on
      // LinearLayout elements or a subclass.
      id = R.id.tv_battery_0;
      LinearLayout tvBattery0 = (LinearLayout) rootView.findViewById(id);
      if (tvBattery0 == null) {
        break missingId;
      }

      id = R.id.tv_battery_1;
      LinearLayout tvBattery1 = (LinearLayout) rootView.findViewById(id);
      if (tvBattery1 == null) {
        break missingId;
      }

      id = R.id.tv_battery_2;
      LinearLayout tvBattery2 = (LinearLayout) rootView.findViewById(id);
      if (tvBattery2 == null) {
        break missingId;
      }

      id = R.id.tv_battery_title;
      TextView tvBatteryTitle = (TextView) rootView.findViewById(id);
      if (tvBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_practical_util_title;
      TextView tvPracticalUtilTitle = (TextView) rootView.findViewById(id);
      if (tvPracticalUtilTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // UpdateVipView is a project view class. The cast only needs the element at this id to be of
      // that class or a subclass.
      id = R.id.update_vip_view;
      UpdateVipView updateVipView = (UpdateVipView) rootView.findViewById(id);
      if (updateVipView == null) {
        break missingId;
      }

      // The stubs are found by their own ids, which exist only before inflation. If bind runs on a
      // tree where vs_vip_bom was already inflated, the lookup can miss and bind throws here.
      id = R.id.vs_vip_bom;
      ViewStub vsVipBom = (ViewStub) rootView.findViewById(id);
      if (vsVipBom == null) {
        break missingId;
      }

      id = R.id.vs_vip_top;
      ViewStub vsVipTop = (ViewStub) rootView.findViewById(id);
      if (vsVipTop == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as scrollView, so both getters return
      // the same view.
      return new FragmentFunctionBinding((BounceScrollView) rootView, barrierEnd, clVipTop,
          gridLayout, groupAppSpecial, ivTitleEnd, layoutAppManage, layoutLargeFile,
          layoutPhotoImprove, llInformationProtection, llPermission, recyclerViewAppSpecial,
          scrollView, tvAppSpecial, tvAppSpecialMore, tvBattery0, tvBattery1, tvBattery2,
          tvBatteryTitle, tvPracticalUtilTitle, tvTitle, updateVipView, vsVipBom, vsVipTop);
    }
    // Only reached when a lookup broke out, so the message names the first of the 22 ids checked
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
