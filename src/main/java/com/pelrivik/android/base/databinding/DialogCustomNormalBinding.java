/*
 * Binds the dialog_custom_normal resource, a FrameLayout root holding a content FrameLayout and a
 * message TextView, to typed fields. Inflating and binding an existing root both end in bind. bind
 * looks up the two children by id and throws a NullPointerException naming the first one not
 * found.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

public final class DialogCustomNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container inside the root, separate from rootView and found by its own id.
   */
  @NonNull
  public final FrameLayout dialogContentLayout;

  @NonNull
  public final TextView dialogMsg;

  private DialogCustomNormalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogContentLayout, @NonNull TextView dialogMsg) {
    this.rootView = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.dialogMsg = dialogMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the view is attached below when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_content_layout;
      FrameLayout dialogContentLayout = rootView.findViewById(id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type fails with
      // ClassCastException.
      return new DialogCustomNormalBinding((FrameLayout) rootView, dialogContentLayout, dialogMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
