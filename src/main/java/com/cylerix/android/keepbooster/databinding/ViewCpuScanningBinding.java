/*
 * Binds the view_cpu_scanning layout, a ConstraintLayout root with four image views and two text
 * views, to typed fields. Both inflate overloads produce the tree and call bind. bind resolves the
 * six ids in declaration order and stops at the first one that is not found, throwing a
 * NullPointerException that names it. The percent label uses SemiBoldTextView from the shared
 * baseui widget package, so that layout entry must be of that class.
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
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class ViewCpuScanningBinding implements ViewBinding {
  /**
   * Cast from the root passed to bind, so the layout's top view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMid;

  @NonNull
  public final AppCompatImageView ivMidBg;

  @NonNull
  public final AppCompatImageView ivScanningLine;

  /**
   * Typed as plain ImageView, unlike the three AppCompatImageView fields, so any ImageView
   * subclass in the layout is accepted here.
   */
  @NonNull
  public final ImageView ivSchedule;

  /**
   * findViewById's generic return is cast at assignment, so if the tv_percent view is not a
   * SemiBoldTextView, bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SemiBoldTextView tvPercent;

  @NonNull
  public final TextView tvPercentage;

  private ViewCpuScanningBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivMid,
      @NonNull AppCompatImageView ivMidBg, @NonNull AppCompatImageView ivScanningLine,
      @NonNull ImageView ivSchedule, @NonNull SemiBoldTextView tvPercent,
      @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.ivMid = ivMid;
    this.ivMidBg = ivMidBg;
    this.ivScanningLine = ivScanningLine;
    this.ivSchedule = ivSchedule;
    this.tvPercent = tvPercent;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCpuScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCpuScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent by addView, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_cpu_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCpuScanningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each of the six lookups. If, say, ivScanningLine is absent, ivMid
    // and ivMidBg resolve, the break happens with id equal to R.id.ivScanningLine, and the later
    // views are never searched.
    missingId: {
      id = R.id.ivMid;
      AppCompatImageView ivMid = rootView.findViewById(id);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.ivMidBg;
      AppCompatImageView ivMidBg = rootView.findViewById(id);
      if (ivMidBg == null) {
        break missingId;
      }

      id = R.id.ivScanningLine;
      AppCompatImageView ivScanningLine = rootView.findViewById(id);
      if (ivScanningLine == null) {
        break missingId;
      }

      id = R.id.ivSchedule;
      ImageView ivSchedule = rootView.findViewById(id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      SemiBoldTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      return new ViewCpuScanningBinding((ConstraintLayout) rootView, ivMid, ivMidBg, ivScanningLine,
          ivSchedule, tvPercent, tvPercentage);
    }
    // The resource name gives a readable package:type/entry string in the exception message in
    // place of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
