/*
 * Binds the view_home_widget_accelerate_toast layout, whose only exposed view is its
 * RelativeLayout root. It is available both through getRoot and through the vgRoot field.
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

public final class ViewHomeWidgetAccelerateToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken from the root passed to bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private ViewHomeWidgetAccelerateToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeWidgetAccelerateToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeWidgetAccelerateToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_widget_accelerate_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeWidgetAccelerateToastBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, bind checks the root for null itself and throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException before any binding is
    // built.
    RelativeLayout vgRoot = (RelativeLayout) rootView;

    return new ViewHomeWidgetAccelerateToastBinding((RelativeLayout) rootView, vgRoot);
  }
}
