/*
 * Wraps the dialog_permission_confirm layout in typed fields, where a RelativeLayout root holds
 * the dialog box. That box has a title, a description, two text buttons, a close image and a
 * divider view. The inflate overloads build the tree and hand its root to bind. bind resolves
 * eight children by id and throws on the first one that is missing. On success, bind also reuses
 * the root as vgWrapper, so the instance holds ten views from one tree.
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

public final class DialogPermissionConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnNotSure;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvConfirmDesc;

  @NonNull
  public final RelativeLayout vgDialog;

  @NonNull
  public final RelativeLayout vgWrapper;

  /**
   * This field is typed as a plain View, so any widget class with the viewMidLine id is accepted
   * without a cast failure.
   */
  @NonNull
  public final View viewMidLine;

  private DialogPermissionConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnNotSure,
      @NonNull LinearLayout dialogContent, @NonNull TextView dialogTitle,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvConfirmDesc,
      @NonNull RelativeLayout vgDialog, @NonNull RelativeLayout vgWrapper,
      @NonNull View viewMidLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNotSure = btnNotSure;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.ivClose = ivClose;
    this.tvConfirmDesc = tvConfirmDesc;
    this.vgDialog = vgDialog;
    this.vgWrapper = vgWrapper;
    this.viewMidLine = viewMidLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation. Adding the view to parent happens on
    // the next line and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_permission_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id, so at a break id identifies the view that was not found.
    // For example, if btnConfirm through ivClose are found but tvConfirmDesc is not, the message
    // names tvConfirmDesc. A view that has a listed id but a different class fails on assignment
    // with ClassCastException.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnNotSure;
      TextView btnNotSure = rootView.findViewById(id);
      if (btnNotSure == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirmDesc;
      TextView tvConfirmDesc = rootView.findViewById(id);
      if (tvConfirmDesc == null) {
        break missingId;
      }

      id = R.id.vgDialog;
      RelativeLayout vgDialog = rootView.findViewById(id);
      if (vgDialog == null) {
        break missingId;
      }

      // vgWrapper is not looked up by id: it is the root itself, cast the same way as the first
      // constructor argument, so vgWrapper and getRoot refer to one object.
      RelativeLayout vgWrapper = (RelativeLayout) rootView;

      id = R.id.viewMidLine;
      View viewMidLine = rootView.findViewById(id);
      if (viewMidLine == null) {
        break missingId;
      }

      return new DialogPermissionConfirmBinding((RelativeLayout) rootView, btnConfirm, btnNotSure,
          dialogContent, dialogTitle, ivClose, tvConfirmDesc, vgDialog, vgWrapper, viewMidLine);
    }
    // The readable resource name of the first missing id goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
