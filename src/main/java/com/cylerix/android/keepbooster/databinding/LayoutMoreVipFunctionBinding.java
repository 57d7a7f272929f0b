/*
 * Inflates the more-vip-function layout, or wraps a view that is already inflated, and exposes the
 * root LinearLayout and fifteen required child views as typed final fields. Both inflate overloads
 * end in bind. bind looks up every child by ID in a fixed order. It then either builds the holder
 * through the private constructor or throws an exception that names the first ID it could not
 * find. The holder keeps no other state, so each field refers to the same view for as long as the
 * object lives.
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

public final class LayoutMoreVipFunctionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot. bind casts the view it
   * receives to LinearLayout, so the root is always that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAd;

  @NonNull
  public final AppCompatImageView imgInvalidate;

  @NonNull
  public final AppCompatImageView imgTimingClean;

  @NonNull
  public final AppCompatImageView imgTimingSec;

  @NonNull
  public final LinearLayout layoutAutoJunkFile;

  @NonNull
  public final LinearLayout layoutSafeDetection;

  @NonNull
  public final LinearLayout llRemoveAd;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final LinearLayout llVipIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvLimitDate;

  @NonNull
  public final TextView tvTimingClean;

  @NonNull
  public final TextView tvTimingSec;

  @NonNull
  public final TextView vipStatusDesc;

  private LayoutMoreVipFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAd, @NonNull AppCompatImageView imgInvalidate,
      @NonNull AppCompatImageView imgTimingClean, @NonNull AppCompatImageView imgTimingSec,
      @NonNull LinearLayout layoutAutoJunkFile, @NonNull LinearLayout layoutSafeDetection,
      @NonNull LinearLayout llRemoveAd, @NonNull LinearLayout llSubscribe,
      @NonNull LinearLayout llVipIcon, @NonNull TextView tvAction, @NonNull TextView tvAd,
      @NonNull TextView tvLimitDate, @NonNull TextView tvTimingClean, @NonNull TextView tvTimingSec,
      @NonNull TextView vipStatusDesc) {
    this.rootView = rootView;
    this.imgAd = imgAd;
    this.imgInvalidate = imgInvalidate;
    this.imgTimingClean = imgTimingClean;
    this.imgTimingSec = imgTimingSec;
    this.layoutAutoJunkFile = layoutAutoJunkFile;
    this.layoutSafeDetection = layoutSafeDetection;
    this.llRemoveAd = llRemoveAd;
    this.llSubscribe = llSubscribe;
    this.llVipIcon = llVipIcon;
    this.tvAction = tvAction;
    this.tvAd = tvAd;
    this.tvLimitDate = tvLimitDate;
    this.tvTimingClean = tvTimingClean;
    this.tvTimingSec = tvTimingSec;
    this.vipStatusDesc = vipStatusDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreVipFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are inflated with no parent to resolve
    // against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreVipFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, then adds the view below.
    // Passing parent here still lets the root's layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.layout_more_vip_function, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means a layout that lacks a required ID fails here, before any partly
    // filled holder can exist.
    return bind(root);
  }

  @NonNull
  public static LayoutMoreVipFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_ad;
      // findViewById searches rootView and its descendants. The result type comes from the local
      // variable, so a view with this ID but another class throws ClassCastException instead of
      // being reported as missing.
      AppCompatImageView imgAd = rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_invalidate;
      AppCompatImageView imgInvalidate = rootView.findViewById(id);
      if (imgInvalidate == null) {
        break missingId;
      }

      id = R.id.img_timing_clean;
      AppCompatImageView imgTimingClean = rootView.findViewById(id);
      if (imgTimingClean == null) {
        break missingId;
      }

      id = R.id.img_timing_sec;
      AppCompatImageView imgTimingSec = rootView.findViewById(id);
      if (imgTimingSec == null) {
        break missingId;
      }

      id = R.id.layout_auto_junk_file;
      LinearLayout layoutAutoJunkFile = rootView.findViewById(id);
      if (layoutAutoJunkFile == null) {
        break missingId;
      }

      id = R.id.layout_safe_detection;
      LinearLayout layoutSafeDetection = rootView.findViewById(id);
      if (layoutSafeDetection == null) {
        break missingId;
      }

      id = R.id.ll_remove_ad;
      LinearLayout llRemoveAd = rootView.findViewById(id);
      if (llRemoveAd == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = rootView.findViewById(id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_vip_icon;
      LinearLayout llVipIcon = rootView.findViewById(id);
      if (llVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_limit_date;
      TextView tvLimitDate = rootView.findViewById(id);
      if (tvLimitDate == null) {
        break missingId;
      }

      id = R.id.tv_timing_clean;
      TextView tvTimingClean = rootView.findViewById(id);
      if (tvTimingClean == null) {
        break missingId;
      }

      id = R.id.tv_timing_sec;
      TextView tvTimingSec = rootView.findViewById(id);
      if (tvTimingSec == null) {
        break missingId;
      }

      id = R.id.vip_status_desc;
      TextView vipStatusDesc = rootView.findViewById(id);
      if (vipStatusDesc == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // view type, even after every child lookup has succeeded.
      return new LayoutMoreVipFunctionBinding((LinearLayout) rootView, imgAd, imgInvalidate,
          imgTimingClean, imgTimingSec, layoutAutoJunkFile, layoutSafeDetection, llRemoveAd,
          llSubscribe, llVipIcon, tvAction, tvAd, tvLimitDate, tvTimingClean, tvTimingSec,
          vipStatusDesc);
    }
    // Control reaches here only through a break, so id still holds the resource ID of the first
    // lookup that returned null. If img_ad and tv_ad were both absent, id would stay at
    // R.id.img_ad, and only that name would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName. The failure surfaces as a
    // NullPointerException, not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
