/*
 * Wraps the dialog_request_storage_permission layout in typed fields. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up five required children by ID and stores
 * them, together with the FrameLayout root, in final fields. If any child is missing, bind throws
 * instead of returning a partial binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogRequestStoragePermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTitleDesc;

  @NonNull
  public final AppCompatImageView ivPermisson;

  private DialogRequestStoragePermissionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bg, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull TextView dialogTitle, @NonNull TextView dialogTitleDesc,
      @NonNull AppCompatImageView ivPermisson) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDesc = dialogTitleDesc;
    this.ivPermisson = ivPermisson;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and the returned tree
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the parent type, but
    // attachToRoot is false so the returned view is the layout's own root for bind. Attaching is
    // done by hand below, and a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_storage_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestStoragePermissionBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view exception.
      FrameLayout bg = (FrameLayout) rootView;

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

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitleDesc;
      TextView dialogTitleDesc = rootView.findViewById(id);
      if (dialogTitleDesc == null) {
        break missingId;
      }

      id = R.id.iv_permisson;
      AppCompatImageView ivPermisson = rootView.findViewById(id);
      if (ivPermisson == null) {
        break missingId;
      }

      return new DialogRequestStoragePermissionBinding((FrameLayout) rootView, bg, btnCancel,
          btnConfirm, dialogTitle, dialogTitleDesc, ivPermisson);
    }
    // id still holds the last ID tried. For example, if btnCancel is found but btnConfirm is not,
    // the message names btnConfirm's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
