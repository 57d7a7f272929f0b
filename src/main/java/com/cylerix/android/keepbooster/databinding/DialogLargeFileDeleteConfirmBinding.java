/*
 * Wraps the dialog_large_file_delete_confirm layout, whose root is a RelativeLayout, in typed
 * fields. Its parts are two text buttons, a title, a content text, and a row made of an image and
 * a text. The inflate overloads build the tree and hand its root to bind. bind finds eight
 * required children by id in a fixed order, and it throws for the first one that is absent. When
 * all are present, the private constructor stores them once, together with the root that getRoot
 * returns.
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

public final class DialogLargeFileDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatImageView ivNoLongerRemind;

  @NonNull
  public final LinearLayout layoutNoLongerRemind;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvNoLongerRemind;

  private DialogLargeFileDeleteConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull AppCompatImageView ivNoLongerRemind,
      @NonNull LinearLayout layoutNoLongerRemind, @NonNull LinearLayout llContent,
      @NonNull TextView tvNoLongerRemind) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.ivNoLongerRemind = ivNoLongerRemind;
    this.layoutNoLongerRemind = layoutNoLongerRemind;
    this.llContent = llContent;
    this.tvNoLongerRemind = tvNoLongerRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLargeFileDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLargeFileDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only as the source of layout params and is never attached
    // there. Attaching happens on the next line when the caller asks for it, and that path calls
    // addView on parent, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_large_file_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLargeFileDeleteConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and each one records its id first. That way id always names
    // the view that broke out of the block. For example, if every view up to dialogContent is
    // found but dialogTitle is not, id holds R.id.dialogTitle and the message reports that name. A
    // found view of another class fails with ClassCastException when it is assigned.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_no_longer_remind;
      AppCompatImageView ivNoLongerRemind = rootView.findViewById(id);
      if (ivNoLongerRemind == null) {
        break missingId;
      }

      id = R.id.layout_no_longer_remind;
      LinearLayout layoutNoLongerRemind = rootView.findViewById(id);
      if (layoutNoLongerRemind == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_no_longer_remind;
      TextView tvNoLongerRemind = rootView.findViewById(id);
      if (tvNoLongerRemind == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here and nowhere else, so a layout with a different
      // root type fails only after all eight children were found.
      return new DialogLargeFileDeleteConfirmBinding((RelativeLayout) rootView, btnCancel,
          btnConfirm, dialogContent, dialogTitle, ivNoLongerRemind, layoutNoLongerRemind, llContent,
          tvNoLongerRemind);
    }
    // The message carries the readable resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
