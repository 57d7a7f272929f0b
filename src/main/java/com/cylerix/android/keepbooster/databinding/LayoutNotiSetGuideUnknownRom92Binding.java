/*
 * Turns one inflated layout into an object of typed, non-null view references. Each inflate
 * overload produces the tree and calls bind. bind casts the root to RelativeLayout, stores it as
 * rlScan, and checks five child ids in a set order. The first id found absent is reported in a
 * NullPointerException by its resource name, and the later ids are left unchecked.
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

public final class LayoutNotiSetGuideUnknownRom92Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView view1;

  @NonNull
  public final TextView view2;

  private LayoutNotiSetGuideUnknownRom92Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout layout1,
      @NonNull RelativeLayout rlScan, @NonNull AppCompatTextView tvContent,
      @NonNull TextView view1, @NonNull TextView view2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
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
  public static LayoutNotiSetGuideUnknownRom92Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideUnknownRom92Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root that bind expects, and a
    // non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_unknown_rom_9_2, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideUnknownRom92Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      // rlScan is the root itself, and if the root is not a RelativeLayout this throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rlScan = (RelativeLayout) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      // view1 and view2 share the TextView type but are checked in this order, so when both are
      // absent only view1 is reported.
      TextView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new LayoutNotiSetGuideUnknownRom92Binding((RelativeLayout) rootView, ivClose, layout1,
          rlScan, tvContent, view1, view2);
    }
    // Example: if tv_content is the first absent id, id equals R.id.tv_content here, and
    // getResourceName supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
