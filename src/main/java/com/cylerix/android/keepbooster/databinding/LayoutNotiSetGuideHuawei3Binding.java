/*
 * Inflates this guide layout, which has a RelativeLayout root, or wraps an existing view. It
 * exposes a close image, a finger image, an inner LinearLayout and four text views as typed
 * fields; ivContent and view2 are text views. Both inflate overloads lead to bind. bind checks
 * each child ID in order and throws an exception naming the first one missing. rlScan is the root
 * itself, so it and getRoot return one object.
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

public final class LayoutNotiSetGuideHuawei3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView ivContent;

  @NonNull
  public final AppCompatImageView ivFinger;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView view1;

  @NonNull
  public final AppCompatTextView view2;

  private LayoutNotiSetGuideHuawei3Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView ivContent,
      @NonNull AppCompatImageView ivFinger, @NonNull LinearLayout layout1,
      @NonNull RelativeLayout rlScan, @NonNull TextView tvContent, @NonNull TextView view1,
      @NonNull AppCompatTextView view2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivFinger = ivFinger;
    this.layout1 = layout1;
    this.rlScan = rlScan;
    this.tvContent = tvContent;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added to parent
    // below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_huawei3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei3Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      // ivContent is typed AppCompatTextView. An image view carrying this ID would throw
      // ClassCastException at this assignment instead of breaking out as a missing view.
      AppCompatTextView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivFinger;
      AppCompatImageView ivFinger = rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      // The root fills rlScan with no lookup. The cast throws ClassCastException unless the
      // layout's root is a RelativeLayout.
      RelativeLayout rlScan = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      // Same type rule as ivContent: the view with this ID must be an AppCompatTextView, or the
      // assignment throws.
      AppCompatTextView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all seven ID lookups have succeeded. The root goes in twice, as rootView
      // and as rlScan.
      return new LayoutNotiSetGuideHuawei3Binding((RelativeLayout) rootView, ivClose, ivContent,
          ivFinger, layout1, rlScan, tvContent, view1, view2);
    }
    // id is still set to the lookup that failed. For example, with only view2 missing, every
    // earlier check passes and the message names view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
