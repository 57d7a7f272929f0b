/*
 * Inflates this guide layout, which has a RelativeLayout root, or wraps an existing view. It
 * exposes a close image, an inner LinearLayout and four text views as typed fields. Both inflate
 * overloads pass through bind, which checks each child ID in order and either builds the holder or
 * throws an exception naming the first missing ID. rlScan holds the root itself, so that field and
 * getRoot return the same view.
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

public final class LayoutNotiSetGuideHuawei4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final TextView view1;

  private LayoutNotiSetGuideHuawei4Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout layout1,
      @NonNull RelativeLayout rlScan, @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3, @NonNull TextView view1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout1 = layout1;
    this.rlScan = rlScan;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei4Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout params are inflated without a parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by hand below. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_huawei4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei4Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      // rlScan is the root, not a looked-up child. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout rlScan = (RelativeLayout) rootView;

      id = R.id.tv1;
      // tv1, tv2 and tv3 are each typed AppCompatTextView. A view with one of these IDs but a
      // different class throws ClassCastException, which is not the missing-view exception.
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The root is passed twice, as rootView and
      // rlScan.
      return new LayoutNotiSetGuideHuawei4Binding((RelativeLayout) rootView, ivClose, layout1,
          rlScan, tv1, tv2, tv3, view1);
    }
    // Only the first missing ID is reported. If tv1 and tv3 were both absent, id would still be
    // R.id.tv1 when the loop broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
