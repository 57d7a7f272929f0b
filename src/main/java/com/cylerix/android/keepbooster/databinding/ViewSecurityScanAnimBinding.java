/*
 * Binds R.layout.view_security_scan_anim, whose root is a ConstraintLayout holding two image
 * views. bind finds iv_security_scan and then iv_securityScan_line. It takes rlRestart by casting
 * the root, so rlRestart and getRoot are the same view. If a child is missing, bind throws a
 * NullPointerException naming the ID that failed.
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

public final class ViewSecurityScanAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSecurityScan;

  @NonNull
  public final AppCompatImageView ivSecurityScanLine;

  /**
   * This field is filled from the root itself, not by a lookup. It is therefore always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rlRestart;

  private ViewSecurityScanAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSecurityScan, @NonNull AppCompatImageView ivSecurityScanLine,
      @NonNull ConstraintLayout rlRestart) {
    this.rootView = rootView;
    this.ivSecurityScan = ivSecurityScan;
    this.ivSecurityScanLine = ivSecurityScanLine;
    this.rlRestart = rlRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityScanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityScanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here. The addView below does the attaching, and it throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_security_scan_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityScanAnimBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_security_scan;
      AppCompatImageView ivSecurityScan = rootView.findViewById(id);
      if (ivSecurityScan == null) {
        break missingId;
      }

      // The ID is written iv_securityScan_line, with mixed case, and must match the layout
      // resource exactly.
      id = R.id.iv_securityScan_line;
      AppCompatImageView ivSecurityScanLine = rootView.findViewById(id);
      if (ivSecurityScanLine == null) {
        break missingId;
      }

      // The cast comes after both lookups. A root that is not a ConstraintLayout throws
      // ClassCastException rather than reaching the break.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      return new ViewSecurityScanAnimBinding((ConstraintLayout) rootView, ivSecurityScan,
          ivSecurityScanLine, rlRestart);
    }
    // If iv_security_scan is absent, the second lookup never runs and the message names
    // R.id.iv_security_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
