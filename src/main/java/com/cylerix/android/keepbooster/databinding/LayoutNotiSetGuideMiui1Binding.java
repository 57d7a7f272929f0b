/*
 * Inflates this guide layout, which has a RelativeLayout root, or wraps an existing view. It
 * exposes a close image, an inner LinearLayout, two text views and a further image as typed
 * fields. Both inflate overloads end in bind, which checks each child ID in order and throws an
 * exception naming the first one missing. rlScan is the root itself, so that field and getRoot
 * return the same RelativeLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotiSetGuideMiui1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView view1;

  @NonNull
  public final AppCompatTextView view2;

  @NonNull
  public final AppCompatImageView view3;

  private LayoutNotiSetGuideMiui1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rlScan, @NonNull TextView view1, @NonNull AppCompatTextView view2,
      @NonNull AppCompatImageView view3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.rlScan = rlScan;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiSetGuideMiui1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideMiui1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attachment waits for the addView below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_miui1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideMiui1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This ID constant comes from the constraintlayout library's R class, not the app's R. The
      // inner LinearLayout must carry that ID for the lookup to find it.
      id = androidx.constraintlayout.widget.R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The root fills rlScan with no lookup. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout rlScan = (RelativeLayout) rootView;

      id = R.id.view1;
      TextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      AppCompatTextView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatImageView view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. rootView goes in both as the root and as
      // rlScan.
      return new LayoutNotiSetGuideMiui1Binding((RelativeLayout) rootView, ivClose, layout, rlScan,
          view1, view2, view3);
    }
    // id holds the first ID whose lookup returned null. For example, if the layout ID were absent,
    // ivClose would already have passed, and the message would name that library ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
