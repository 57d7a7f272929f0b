/*
 * Wraps the root of R.layout.view_blank so it can be handled through the ViewBinding interface;
 * only getRoot is exposed. bind needs no child IDs and accepts any non-null View.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewBlankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewBlankBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated detached, so the returned root is the layout's own top view and not the parent.
    View root = inflater.inflate(R.layout.view_blank, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlankBinding bind(@NonNull View rootView) {
    // This is the only validation, since the binding stores the root and nothing else.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBlankBinding(rootView);
  }
}
