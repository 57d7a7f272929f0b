/*
 * Wraps the view_image_empty layout, whose RelativeLayout root is the only view it exposes.
 * inflate builds the tree from the resource, and bind just checks and casts the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewImageEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewImageEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageEmptyBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this null check is the only validation. A root of another type
    // fails the cast on the next line instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewImageEmptyBinding((RelativeLayout) rootView);
  }
}
