/*
 * Inflates this guide layout, whose root is a RelativeLayout, or wraps an existing view. It
 * exposes the close, content and finger images, an inner LinearLayout and two text views as typed
 * fields. Both inflate overloads go through bind, which checks each child ID in order and throws
 * an exception naming the first one missing. rlScan is filled with the root itself, so that field
 * and getRoot return the same RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotiSetGuideHuawei1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContent;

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

  private LayoutNotiSetGuideHuawei1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatImageView ivFinger, @NonNull LinearLayout layout1,
      @NonNull RelativeLayout rlScan, @NonNull TextView tvContent, @NonNull TextView view1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivFinger = ivFinger;
    this.layout1 = layout1;
    this.rlScan = rlScan;
    this.tvContent = tvContent;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout params are inflated with nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_noti_set_guide_huawei1, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideHuawei1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      // The result type is taken from the local variable, so a view with this ID that is not an
      // AppCompatImageView throws ClassCastException here instead of counting as missing.
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      AppCompatImageView ivContent = rootView.findViewById(id);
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

      // rlScan is not looked up by ID; the root fills that field. This cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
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

      // rootView and rlScan are the same object, passed twice so that getRoot and the rlScan field
      // always agree.
      return new LayoutNotiSetGuideHuawei1Binding((RelativeLayout) rootView, ivClose, ivContent,
          ivFinger, layout1, rlScan, tvContent, view1);
    }
    // Only the first missing ID is named, because each null lookup breaks out at once and the
    // later checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
