/*
 * Binds the dialog_common layout, exposing three text buttons, a FrameLayout slot, a content
 * container, title and content text through typed final fields. Every inflate call ends in bind.
 * bind resolves seven children by ID in a fixed order, stops at the first missing one and throws
 * with its resource name; otherwise it builds the binding. The root is also stored as
 * rlCommonDialog, so that field and getRoot give the same view.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnNormal;

  /**
   * Held as a FrameLayout, so a layout_view of another type fails during bind with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final FrameLayout layoutView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Comes from casting the root rather than from findViewById, so it is never the view named in
   * the bind exception.
   */
  @NonNull
  public final RelativeLayout rlCommonDialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnNormal, @NonNull FrameLayout layoutView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlCommonDialog,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNormal = btnNormal;
    this.layoutView = layoutView;
    this.llContent = llContent;
    this.rlCommonDialog = rlCommonDialog;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the result is always the layout root; the parent, when given, only
    // supplies fitting layout params.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    // Attaching needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The order btn_cancel, btn_confirm, btn_normal, layout_view, ll_content, tv_content, tv_title
    // decides which ID is reported. If btn_normal and tv_title were both missing, only btn_normal
    // would be named.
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

      id = R.id.btn_normal;
      TextView btnNormal = rootView.findViewById(R.id.btn_normal);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.layout_view;
      FrameLayout layoutView = rootView.findViewById(R.id.layout_view);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      // id is left unchanged here. A root that is not a RelativeLayout throws ClassCastException
      // at this point, before the last two lookups run.
      RelativeLayout rlCommonDialog = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rlCommonDialog are given the same root reference.
      return new DialogCommonBinding((RelativeLayout) rootView, btnCancel, btnConfirm, btnNormal,
          layoutView, llContent, rlCommonDialog, tvContent, tvTitle);
    }
    // Converts the numeric ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
