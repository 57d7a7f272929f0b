/*
 * Wraps the item_trash_header layout, whose root is itself a TextView. bind therefore does no
 * child lookup and exposes that root under a second field name. inflate builds the layout and
 * passes its root to bind, the same path as the other bindings.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemTrashHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, filled from the same cast in bind.
   */
  @NonNull
  public final TextView itemHeaderDate;

  private ItemTrashHeaderBinding(@NonNull TextView rootView, @NonNull TextView itemHeaderDate) {
    this.rootView = rootView;
    this.itemHeaderDate = itemHeaderDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView is not attached and its layout params are not resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_trash_header, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashHeaderBinding bind(@NonNull View rootView) {
    // An explicit check is needed here because no findViewById call follows. A null rootView would
    // pass the casts below and produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a TextView.
    TextView itemHeaderDate = (TextView) rootView;
    return new ItemTrashHeaderBinding((TextView) rootView, itemHeaderDate);
  }
}
