/*
 * Gives callers typed access to the views of one inflated layout through public final fields. Both
 * inflate methods build the view tree and hand its root to bind. bind looks up each of seven child
 * ids in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * that names it, so a returned instance never holds a null field. The root must be a
 * RelativeLayout because bind casts it, and rlScan and the private root field end up as the same
 * object.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotiSetGuideMiui2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This is the root itself, not a child lookup, so it and getRoot return one object.
   */
  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final AppCompatTextView view1;

  @NonNull
  public final AppCompatImageView view2;

  @NonNull
  public final AppCompatTextView view3;

  @NonNull
  public final AppCompatImageView view4;

  @NonNull
  public final AppCompatTextView view5;

  private LayoutNotiSetGuideMiui2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlScan, @NonNull TextView tv1,
      @NonNull AppCompatTextView view1, @NonNull AppCompatImageView view2,
      @NonNull AppCompatTextView view3, @NonNull AppCompatImageView view4,
      @NonNull AppCompatTextView view5) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlScan = rlScan;
    this.tv1 = tv1;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiSetGuideMiui2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideMiui2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attachToRoot is false so inflate
    // returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_miui_2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideMiui2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException, so the
      // missing-view message is never reached.
      RelativeLayout rlScan = (RelativeLayout) rootView;

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.view1;
      AppCompatTextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      AppCompatImageView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatTextView view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      AppCompatImageView view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      AppCompatTextView view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      return new LayoutNotiSetGuideMiui2Binding((RelativeLayout) rootView, ivClose, rlScan, tv1,
          view1, view2, view3, view4, view5);
    }
    // Example: iv_close is found but tv_1 is not, so id still holds R.id.tv_1 at the break and the
    // message names tv_1, and view1 to view5 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
