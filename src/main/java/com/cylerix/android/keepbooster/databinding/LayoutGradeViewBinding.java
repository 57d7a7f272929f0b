/*
 * Wraps the rating layout: a star bar with a description, a text box with a clear icon and
 * current/max counters, a title and a submit button, all under a ConstraintLayout root. inflate
 * builds the view tree and hands it to bind. bind looks up nine required children in a fixed
 * order, takes the root itself as rlGradeView, and returns a binding only if every lookup
 * succeeds. Otherwise it throws, naming the first missing id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public final class LayoutGradeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clRatingbar;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final SimpleRatingBar ratingbar;

  @NonNull
  public final ConstraintLayout rlEdt;

  /**
   * Refers to the root view itself, not a nested child; getRoot() returns the same instance.
   */
  @NonNull
  public final ConstraintLayout rlGradeView;

  @NonNull
  public final TextView tvInputCur;

  @NonNull
  public final TextView tvInputMax;

  @NonNull
  public final TextView tvRatingbarDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutGradeViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clRatingbar, @NonNull EditText edtContent,
      @NonNull AppCompatImageView ivDel, @NonNull SimpleRatingBar ratingbar,
      @NonNull ConstraintLayout rlEdt, @NonNull ConstraintLayout rlGradeView,
      @NonNull TextView tvInputCur, @NonNull TextView tvInputMax, @NonNull TextView tvRatingbarDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clRatingbar = clRatingbar;
    this.edtContent = edtContent;
    this.ivDel = ivDel;
    this.ratingbar = ratingbar;
    this.rlEdt = rlEdt;
    this.rlGradeView = rlGradeView;
    this.tvInputCur = tvInputCur;
    this.tvInputMax = tvInputMax;
    this.tvRatingbarDesc = tvRatingbarDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so the parent only supplies layout
    // params. The attachment step below requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_grade_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGradeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order. Each assigns id before searching so the failure path can
      // report exactly which child was absent.
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clRatingbar;
      // This is a nested ConstraintLayout found by id, unlike rlGradeView, which is the root.
      ConstraintLayout clRatingbar = rootView.findViewById(id);
      if (clRatingbar == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      SimpleRatingBar ratingbar = rootView.findViewById(id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.rlEdt;
      ConstraintLayout rlEdt = rootView.findViewById(id);
      if (rlEdt == null) {
        break missingId;
      }

      // Assigned by cast rather than lookup, so there is no null check; a non-ConstraintLayout
      // root throws ClassCastException.
      ConstraintLayout rlGradeView = (ConstraintLayout) rootView;

      id = R.id.tvInputCur;
      TextView tvInputCur = rootView.findViewById(id);
      if (tvInputCur == null) {
        break missingId;
      }

      id = R.id.tvInputMax;
      TextView tvInputMax = rootView.findViewById(id);
      if (tvInputMax == null) {
        break missingId;
      }

      id = R.id.tvRatingbarDesc;
      TextView tvRatingbarDesc = rootView.findViewById(id);
      if (tvRatingbarDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order; the root appears twice, as rootView and
      // rlGradeView.
      return new LayoutGradeViewBinding((ConstraintLayout) rootView, btnSubmit, clRatingbar,
          edtContent, ivDel, ratingbar, rlEdt, rlGradeView, tvInputCur, tvInputMax, tvRatingbarDesc,
          tvTitle);
    }
    // id holds the last id tried. For example, if edtContent is missing, the message uses its
    // resource name and later children such as tvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
