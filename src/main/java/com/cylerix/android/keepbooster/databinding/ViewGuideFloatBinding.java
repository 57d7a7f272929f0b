/*
 * Binds the view_guide_float layout, a RelativeLayout root holding one floating image, to typed
 * fields. bind looks up only iv_float and throws a NullPointerException naming it if it is absent.
 * The root is exposed both through getRoot and through layoutMain.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewGuideFloatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFloat;

  /**
   * Refers to the same object as rootView. bind does not look it up and reuses the root instead.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  private ViewGuideFloatBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivFloat, @NonNull RelativeLayout layoutMain) {
    this.rootView = rootView;
    this.ivFloat = ivFloat;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_guide_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFloatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // iv_float is the only lookup, so it is the only id this exception can name.
    missingId: {
      id = R.id.iv_float;
      AppCompatImageView ivFloat = rootView.findViewById(id);
      if (ivFloat == null) {
        break missingId;
      }

      // Casting the root directly means the layout's top view must be a RelativeLayout, or this
      // line throws ClassCastException.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      return new ViewGuideFloatBinding((RelativeLayout) rootView, ivFloat, layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
