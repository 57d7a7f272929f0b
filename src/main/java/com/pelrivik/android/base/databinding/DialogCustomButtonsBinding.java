/*
 * Binds three text-button views from the dialog_custom_buttons resource, which is inflated
 * straight into a container given by the caller rather than under a root of its own. Because of
 * that the container itself becomes the binding's root, and bind searches it for the cancel,
 * neutral and ok views by id.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

import java.util.Objects;

public final class DialogCustomButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnNeutral;

  @NonNull
  public final TextView dialogBtnOk;

  private DialogCustomButtonsBinding(@NonNull View rootView, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnNeutral, @NonNull TextView dialogBtnOk) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnNeutral = dialogBtnNeutral;
    this.dialogBtnOk = dialogBtnOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views to parent, and bind then runs on parent,
   * so getRoot() returns the container that was passed in.
   */
  @NonNull
  public static DialogCustomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, since without a container there is
    // nothing to attach to or search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_custom_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogCustomButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_btn_cancel;
      TextView dialogBtnCancel = rootView.findViewById(id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_neutral;
      TextView dialogBtnNeutral = rootView.findViewById(id);
      if (dialogBtnNeutral == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      TextView dialogBtnOk = rootView.findViewById(id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any container type is accepted without a cast.
      return new DialogCustomButtonsBinding(rootView, dialogBtnCancel, dialogBtnNeutral,
          dialogBtnOk);
    }
    // Names the first id whose lookup failed, checked in the order cancel, neutral, ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
