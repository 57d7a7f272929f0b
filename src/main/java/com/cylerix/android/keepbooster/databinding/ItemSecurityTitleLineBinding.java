/*
 * Wraps the item_security_title_line layout, whose root view is its only bound view. No id lookup
 * takes place, so bind cannot fail on a missing child.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

import java.util.Objects;

public final class ItemSecurityTitleLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final View vLineTop;

  private ItemSecurityTitleLineBinding(@NonNull View rootView, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityTitleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityTitleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_security_title_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityTitleLineBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView when given null; no later step would
    // otherwise reject it.
    Objects.requireNonNull(rootView, "rootView");

    // The layout's line view is its root, so no findViewById call is needed.
    View vLineTop = rootView;

    return new ItemSecurityTitleLineBinding(rootView, vLineTop);
  }
}
