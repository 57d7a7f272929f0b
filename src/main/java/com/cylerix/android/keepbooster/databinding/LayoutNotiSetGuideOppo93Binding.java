/*
 * Exposes the views of one inflated layout as typed public fields, set once by bind. The inflate
 * overloads produce the tree and pass its root to bind. bind checks four child ids in order and
 * stops at the first one that is absent, throwing a NullPointerException with that id's resource
 * name. The RelativeLayout root doubles as rlScan.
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

public final class LayoutNotiSetGuideOppo93Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView view1;

  @NonNull
  public final AppCompatTextView view2;

  @NonNull
  public final AppCompatTextView view3;

  private LayoutNotiSetGuideOppo93Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlScan, @NonNull TextView view1,
      @NonNull AppCompatTextView view2, @NonNull AppCompatTextView view3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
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
  public static LayoutNotiSetGuideOppo93Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideOppo93Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root rather than the parent, which
    // bind requires, while the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_oppo_9_3, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideOppo93Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This casts the root rather than searching children, so a root of any other type throws
      // ClassCastException before view1 is checked.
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
      AppCompatTextView view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      return new LayoutNotiSetGuideOppo93Binding((RelativeLayout) rootView, ivClose, rlScan, view1,
          view2, view3);
    }
    // Example: with iv_close and view1 found but view2 absent, the break leaves id at R.id.view2,
    // and the message names view2 even if view3 is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
