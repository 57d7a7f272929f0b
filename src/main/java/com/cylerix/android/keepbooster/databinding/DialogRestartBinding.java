/*
 * Binds the dialog_restart layout, whose root is a RelativeLayout, to typed fields. Both inflate
 * overloads end in bind, which finds two buttons, the content LinearLayout and two text views
 * under the root. It then builds the binding with a private constructor. The fields are final and
 * set once, so a binding describes exactly one inflated tree, and a missing child stops
 * construction with a NullPointerException.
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

public final class DialogRestartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRestartCancel;

  @NonNull
  public final TextView btnRestartConfirm;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dialogRestartText;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Refers to the root RelativeLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout vgWrapper;

  private DialogRestartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRestartCancel, @NonNull TextView btnRestartConfirm,
      @NonNull LinearLayout dialogContent, @NonNull TextView dialogRestartText,
      @NonNull TextView dialogTitle, @NonNull RelativeLayout vgWrapper) {
    this.rootView = rootView;
    this.btnRestartCancel = btnRestartCancel;
    this.btnRestartConfirm = btnRestartConfirm;
    this.dialogContent = dialogContent;
    this.dialogRestartText = dialogRestartText;
    this.dialogTitle = dialogTitle;
    this.vgWrapper = vgWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. The optional addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestartBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id before its null check, so a break leaves id pointing at the view that
    // was not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.btnRestartCancel;
      TextView btnRestartCancel = rootView.findViewById(id);
      if (btnRestartCancel == null) {
        break missingId;
      }

      id = R.id.btnRestartConfirm;
      TextView btnRestartConfirm = rootView.findViewById(id);
      if (btnRestartConfirm == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogRestartText;
      TextView dialogRestartText = rootView.findViewById(id);
      if (dialogRestartText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // No lookup is needed because the wrapper is the root. The cast fails with
      // ClassCastException only if the layout's root is not a RelativeLayout.
      RelativeLayout vgWrapper = (RelativeLayout) rootView;

      return new DialogRestartBinding((RelativeLayout) rootView, btnRestartCancel,
          btnRestartConfirm, dialogContent, dialogRestartText, dialogTitle, vgWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
