/*
 * Wraps the root of R.layout.view_blank_62dp in a binding that exposes only getRoot. There are no
 * child lookups, so bind accepts any View and fails only when it is given null.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewBlank62dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewBlank62dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlank62dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlank62dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The view is detached unless attachToRoot is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.view_blank_62dp, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlank62dpBinding bind(@NonNull View rootView) {
    // bind does no lookup that would fail on its own, so this explicit check is the only guard
    // against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBlank62dpBinding(rootView);
  }
}
