/*
 * Binds the dialog_delete_confirm layout to typed fields for its title, description, content
 * container and confirm and cancel buttons. The inflate overloads create the view tree and pass it
 * to bind. bind checks the five children in declaration order and either returns a complete
 * binding or throws, naming the first missing ID. getRoot returns the RelativeLayout that both
 * inflate paths need as the layout's root.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTitleDesc;

  private DialogDeleteConfirmBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout dialogContent,
      @NonNull TextView dialogTitle, @NonNull TextView dialogTitleDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDesc = dialogTitleDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding to the parent happens below and
    // only on request, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // If dialog_content is missing, id is R.id.dialog_content when the break runs, so the
    // exception names that entry and dialog_title and dialog_title_desc are never looked up.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_desc;
      TextView dialogTitleDesc = rootView.findViewById(id);
      if (dialogTitleDesc == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a RelativeLayout throws
      // ClassCastException even when every child was found.
      return new DialogDeleteConfirmBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          dialogContent, dialogTitle, dialogTitleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
