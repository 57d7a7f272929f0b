/*
 * Gives typed access to the back icon and the scan view of the activity_security layout, plus its
 * FrameLayout root under a second name. inflate builds the layout and hands the root to bind,
 * which finds the two children by id, throws naming the first one absent, and otherwise returns an
 * instance with final fields.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.security.SecurityScanView;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout flSecurityRoot;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SecurityScanView scanView;

  /**
   * Private, with bind as its only caller; bind calls it after both lookups succeed.
   */
  private ActivitySecurityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSecurityRoot, @NonNull AppCompatImageView ivBack,
      @NonNull SecurityScanView scanView) {
    this.rootView = rootView;
    this.flSecurityRoot = flSecurityRoot;
    this.ivBack = ivBack;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken as is, so it needs no id lookup; a root that is not a FrameLayout throws
      // a ClassCastException before any child is checked.
      FrameLayout flSecurityRoot = (FrameLayout) rootView;

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scan_view;
      // A view with this id that is not a SecurityScanView fails with a ClassCastException, not
      // the missing-view error.
      SecurityScanView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      return new ActivitySecurityBinding((FrameLayout) rootView, flSecurityRoot, ivBack, scanView);
    }
    // id is R.id.iv_back or R.id.scan_view, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
