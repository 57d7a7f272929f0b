/*
 * Provides typed references to three document-scan images inside a ConstraintLayout root. inflate
 * builds R.layout.view_big_file_scan_anim, optionally adds it to a parent and calls bind. bind
 * finds each image by ID in order, stopping at the first absent one. It reuses the root as
 * rlRestart, so the layout's top element must be a ConstraintLayout for binding to succeed.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewBigFileScanAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDocumentScanFirst;

  @NonNull
  public final AppCompatImageView ivDocumentScanLine;

  @NonNull
  public final AppCompatImageView ivDocumentScanSecond;

  /**
   * The same object as rootView, because it is taken from the root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout rlRestart;

  private ViewBigFileScanAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDocumentScanFirst,
      @NonNull AppCompatImageView ivDocumentScanLine,
      @NonNull AppCompatImageView ivDocumentScanSecond, @NonNull ConstraintLayout rlRestart) {
    this.rootView = rootView;
    this.ivDocumentScanFirst = ivDocumentScanFirst;
    this.ivDocumentScanLine = ivDocumentScanLine;
    this.ivDocumentScanSecond = ivDocumentScanSecond;
    this.rlRestart = rlRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBigFileScanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBigFileScanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The returned View is the layout root because attaching is deferred; a true attachToRoot then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_big_file_scan_anim, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBigFileScanAnimBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each missing image breaks out with id set to its ID. For example, if ivDocumentScanLine is
    // absent, ivDocumentScanSecond is never looked up, and the message names ivDocumentScanLine.
    missingId: {
      id = R.id.ivDocumentScanFirst;
      AppCompatImageView ivDocumentScanFirst = rootView.findViewById(id);
      if (ivDocumentScanFirst == null) {
        break missingId;
      }

      id = R.id.ivDocumentScanLine;
      AppCompatImageView ivDocumentScanLine = rootView.findViewById(id);
      if (ivDocumentScanLine == null) {
        break missingId;
      }

      id = R.id.ivDocumentScanSecond;
      AppCompatImageView ivDocumentScanSecond = rootView.findViewById(id);
      if (ivDocumentScanSecond == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, after all three lookups have
      // succeeded.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      return new ViewBigFileScanAnimBinding((ConstraintLayout) rootView, ivDocumentScanFirst,
          ivDocumentScanLine, ivDocumentScanSecond, rlRestart);
    }
    // Only a break reaches this point, so id is always the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
