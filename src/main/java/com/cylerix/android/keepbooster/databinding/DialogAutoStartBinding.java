/*
 * Binds the dialog_auto_start layout, exposing its three text buttons, two image views, nested
 * containers, description and two item texts through typed final fields. Every inflate call ends
 * in bind. bind looks up eleven child IDs in a fixed order, stops at the first missing one and
 * throws with that view's resource name; otherwise it returns a binding whose fields are all
 * non-null. The root is held twice, in rootView behind getRoot and in rlAutoStart, because bind
 * fills rlAutoStart from the root itself rather than from a lookup.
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

public final class DialogAutoStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout rlAutoStart;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvItem1;

  @NonNull
  public final AppCompatTextView tvItem2;

  @NonNull
  public final TextView tvTitle;

  private DialogAutoStartBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnOpen, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout layout1,
      @NonNull LinearLayout layout2, @NonNull RelativeLayout rlAutoStart, @NonNull TextView tvDesc,
      @NonNull AppCompatTextView tvItem1, @NonNull AppCompatTextView tvItem2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnOpen = btnOpen;
    this.icon = icon;
    this.ivClose = ivClose;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.rlAutoStart = rlAutoStart;
    this.tvDesc = tvDesc;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached hierarchy. The caller adds getRoot() to a dialog or container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params; attachment is done by hand below
    // so that the value passed to bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.dialog_auto_start, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoStartBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookup order decides which ID is reported. For example, with iv_close and tv_title both
    // absent, id holds iv_close when the block is left, and only that name appears in the
    // exception.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_open;
      TextView btnOpen = rootView.findViewById(R.id.btn_open);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(R.id.layout1);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(R.id.layout2);
      if (layout2 == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged. The cast runs before the tv_ lookups, so
      // a root that is not a RelativeLayout throws ClassCastException here, even if later views
      // are missing.
      RelativeLayout rlAutoStart = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      AppCompatTextView tvItem1 = rootView.findViewById(R.id.tv_item1);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      AppCompatTextView tvItem2 = rootView.findViewById(R.id.tv_item2);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rlAutoStart receive the same cast root, so both fields refer to one view.
      return new DialogAutoStartBinding((RelativeLayout) rootView, btnCancel, btnConfirm, btnOpen,
          icon, ivClose, layout1, layout2, rlAutoStart, tvDesc, tvItem1, tvItem2, tvTitle);
    }
    // Only reached by a break, so id always names a view that findViewById could not find under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
