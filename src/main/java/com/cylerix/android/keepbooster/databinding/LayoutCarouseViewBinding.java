/*
 * Binds the carousel item layout, a RelativeLayout root holding one image view, to typed fields.
 * inflate builds layout_carouse_view and bind checks that iv_switch_pic is present before wrapping
 * it.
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

public final class LayoutCarouseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSwitchPic;

  private LayoutCarouseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSwitchPic) {
    this.rootView = rootView;
    this.ivSwitchPic = ivSwitchPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is available to generate layout params from the root's XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_carouse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouseViewBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so the error below can name the missing view.
    int id;
    // Only one view is required, so any failure here always reports iv_switch_pic.
    missingId: {
      id = R.id.iv_switch_pic;
      AppCompatImageView ivSwitchPic = rootView.findViewById(id);
      if (ivSwitchPic == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type.
      return new LayoutCarouseViewBinding((RelativeLayout) rootView, ivSwitchPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
