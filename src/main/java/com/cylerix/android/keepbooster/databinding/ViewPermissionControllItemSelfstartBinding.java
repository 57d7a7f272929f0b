/*
 * Binds the view_permission_controll_item_selfstart layout: a LinearLayout root with three
 * numbered groups (1, 2 and 4) and a title. Each group has an icon, a step icon, a LinearLayout, a
 * text and a button text. Either inflate overload builds the tree and hands it to bind, which
 * looks up every child by id in a fixed order and passes them all to the private constructor at
 * once. A binding therefore exists only when every listed child was found. Callers then read the
 * public final fields and getRoot, and nothing in the object changes after construction.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * Views are held in final fields that only the constructor sets, with no setter or cache, so each
 * bind call produces a new, independent binding over the tree it was given.
 */
public final class ViewPermissionControllItemSelfstartBinding implements ViewBinding {
  /**
   * The top view of the tree, which getRoot returns; after inflate with attachToParent false, this
   * is the view a caller adds to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six image views are looked up in bind in the order declared here, each numbered icon just
   * before its Step variant.
   */
  @NonNull
  public final AppCompatImageView ivNecessaryPermissions1;

  @NonNull
  public final AppCompatImageView ivNecessaryPermissions1Step;

  @NonNull
  public final AppCompatImageView ivNecessaryPermissions2;

  @NonNull
  public final AppCompatImageView ivNecessaryPermissions2Step;

  @NonNull
  public final AppCompatImageView ivNecessaryPermissions4;

  @NonNull
  public final AppCompatImageView ivNecessaryPermissions4Step;

  @NonNull
  public final LinearLayout llNecessaryPermissions1;

  @NonNull
  public final LinearLayout llNecessaryPermissions2;

  @NonNull
  public final LinearLayout llNecessaryPermissions4;

  /**
   * Not a child view: bind casts the root to LinearLayout and stores that same object here as well
   * as in rootView.
   */
  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView tvNecessaryPermissions1;

  @NonNull
  public final TextView tvNecessaryPermissions1Btn;

  @NonNull
  public final TextView tvNecessaryPermissions2;

  @NonNull
  public final TextView tvNecessaryPermissions2Btn;

  @NonNull
  public final TextView tvNecessaryPermissions4;

  @NonNull
  public final TextView tvNecessaryPermissions4Btn;

  @NonNull
  public final TextView tvNecessaryPermissionsTitle;

  /**
   * Private, so instances come only from bind, which calls it only after every argument has been
   * found non-null.
   */
  private ViewPermissionControllItemSelfstartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivNecessaryPermissions1,
      @NonNull AppCompatImageView ivNecessaryPermissions1Step,
      @NonNull AppCompatImageView ivNecessaryPermissions2,
      @NonNull AppCompatImageView ivNecessaryPermissions2Step,
      @NonNull AppCompatImageView ivNecessaryPermissions4,
      @NonNull AppCompatImageView ivNecessaryPermissions4Step,
      @NonNull LinearLayout llNecessaryPermissions1, @NonNull LinearLayout llNecessaryPermissions2,
      @NonNull LinearLayout llNecessaryPermissions4, @NonNull LinearLayout permissionLayout,
      @NonNull TextView tvNecessaryPermissions1, @NonNull TextView tvNecessaryPermissions1Btn,
      @NonNull TextView tvNecessaryPermissions2, @NonNull TextView tvNecessaryPermissions2Btn,
      @NonNull TextView tvNecessaryPermissions4, @NonNull TextView tvNecessaryPermissions4Btn,
      @NonNull TextView tvNecessaryPermissionsTitle) {
    this.rootView = rootView;
    this.ivNecessaryPermissions1 = ivNecessaryPermissions1;
    this.ivNecessaryPermissions1Step = ivNecessaryPermissions1Step;
    this.ivNecessaryPermissions2 = ivNecessaryPermissions2;
    this.ivNecessaryPermissions2Step = ivNecessaryPermissions2Step;
    this.ivNecessaryPermissions4 = ivNecessaryPermissions4;
    this.ivNecessaryPermissions4Step = ivNecessaryPermissions4Step;
    this.llNecessaryPermissions1 = llNecessaryPermissions1;
    this.llNecessaryPermissions2 = llNecessaryPermissions2;
    this.llNecessaryPermissions4 = llNecessaryPermissions4;
    this.permissionLayout = permissionLayout;
    this.tvNecessaryPermissions1 = tvNecessaryPermissions1;
    this.tvNecessaryPermissions1Btn = tvNecessaryPermissions1Btn;
    this.tvNecessaryPermissions2 = tvNecessaryPermissions2;
    this.tvNecessaryPermissions2Btn = tvNecessaryPermissions2Btn;
    this.tvNecessaryPermissions4 = tvNecessaryPermissions4;
    this.tvNecessaryPermissions4Btn = tvNecessaryPermissions4Btn;
    this.tvNecessaryPermissionsTitle = tvNecessaryPermissionsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params from the XML
   * are not resolved against any container, and the view stays detached.
   */
  @NonNull
  public static ViewPermissionControllItemSelfstartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching layout params, while the
   * false flag keeps the view detached; addView runs afterwards only when attachToParent is true,
   * so a true flag needs a non-null parent.
   */
  @NonNull
  public static ViewPermissionControllItemSelfstartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_controll_item_selfstart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already built, not only one from inflate, but the root must be a
   * LinearLayout or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ViewPermissionControllItemSelfstartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this labeled
    // block, skipping the return and falling through to the throw; the message therefore names
    // only the first missing view in lookup order.
    missingId: {
      id = R.id.iv_necessary_permissions_1;
      AppCompatImageView ivNecessaryPermissions1 = rootView.findViewById(id);
      if (ivNecessaryPermissions1 == null) {
        break missingId;
      }

      id = R.id.iv_necessary_permissions_1_step;
      AppCompatImageView ivNecessaryPermissions1Step = rootView.findViewById(id);
      if (ivNecessaryPermissions1Step == null) {
        break missingId;
      }

      id = R.id.iv_necessary_permissions_2;
      AppCompatImageView ivNecessaryPermissions2 = rootView.findViewById(id);
      if (ivNecessaryPermissions2 == null) {
        break missingId;
      }

      id = R.id.iv_necessary_permissions_2_step;
      AppCompatImageView ivNecessaryPermissions2Step = rootView.findViewById(id);
      if (ivNecessaryPermissions2Step == null) {
        break missingId;
      }

      id = R.id.iv_necessary_permissions_4;
      AppCompatImageView ivNecessaryPermissions4 = rootView.findViewById(id);
      if (ivNecessaryPermissions4 == null) {
        break missingId;
      }

      id = R.id.iv_necessary_permissions_4_step;
      AppCompatImageView ivNecessaryPermissions4Step = rootView.findViewById(id);
      if (ivNecessaryPermissions4Step == null) {
        break missingId;
      }

      id = R.id.ll_necessary_permissions_1;
      LinearLayout llNecessaryPermissions1 = rootView.findViewById(id);
      if (llNecessaryPermissions1 == null) {
        break missingId;
      }

      id = R.id.ll_necessary_permissions_2;
      LinearLayout llNecessaryPermissions2 = rootView.findViewById(id);
      if (llNecessaryPermissions2 == null) {
        break missingId;
      }

      id = R.id.ll_necessary_permissions_4;
      LinearLayout llNecessaryPermissions4 = rootView.findViewById(id);
      if (llNecessaryPermissions4 == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused, so id keeps its previous value and this step
      // can never break out.
      LinearLayout permissionLayout = (LinearLayout) rootView;

      id = R.id.tv_necessary_permissions_1;
      TextView tvNecessaryPermissions1 = rootView.findViewById(id);
      if (tvNecessaryPermissions1 == null) {
        break missingId;
      }

      id = R.id.tv_necessary_permissions_1_btn;
      TextView tvNecessaryPermissions1Btn = rootView.findViewById(id);
      if (tvNecessaryPermissions1Btn == null) {
        break missingId;
      }

      id = R.id.tv_necessary_permissions_2;
      TextView tvNecessaryPermissions2 = rootView.findViewById(id);
      if (tvNecessaryPermissions2 == null) {
        break missingId;
      }

      id = R.id.tv_necessary_permissions_2_btn;
      TextView tvNecessaryPermissions2Btn = rootView.findViewById(id);
      if (tvNecessaryPermissions2Btn == null) {
        break missingId;
      }

      id = R.id.tv_necessary_permissions_4;
      TextView tvNecessaryPermissions4 = rootView.findViewById(id);
      if (tvNecessaryPermissions4 == null) {
        break missingId;
      }

      id = R.id.tv_necessary_permissions_4_btn;
      TextView tvNecessaryPermissions4Btn = rootView.findViewById(id);
      if (tvNecessaryPermissions4Btn == null) {
        break missingId;
      }

      id = R.id.tv_necessary_permissions_title;
      TextView tvNecessaryPermissionsTitle = rootView.findViewById(id);
      if (tvNecessaryPermissionsTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast again and passed both as
      // rootView and as permissionLayout.
      return new ViewPermissionControllItemSelfstartBinding((LinearLayout) rootView,
          ivNecessaryPermissions1, ivNecessaryPermissions1Step, ivNecessaryPermissions2,
          ivNecessaryPermissions2Step, ivNecessaryPermissions4, ivNecessaryPermissions4Step,
          llNecessaryPermissions1, llNecessaryPermissions2, llNecessaryPermissions4,
          permissionLayout, tvNecessaryPermissions1, tvNecessaryPermissions1Btn,
          tvNecessaryPermissions2, tvNecessaryPermissions2Btn, tvNecessaryPermissions4,
          tvNecessaryPermissions4Btn, tvNecessaryPermissionsTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing
    // tv_necessary_permissions_title yields a message ending in
    // ":id/tv_necessary_permissions_title", raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
