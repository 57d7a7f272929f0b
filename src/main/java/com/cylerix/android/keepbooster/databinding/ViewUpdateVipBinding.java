/*
 * Wraps R.layout.view_update_vip, whose binding exposes only its LinearLayout root and no child
 * views. inflate creates the tree and passes it to bind, which checks for null and casts the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewUpdateVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rootView is the only state. bind passes in the root after its null check.
   */
  private ViewUpdateVipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_update_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateVipBinding bind(@NonNull View rootView) {
    // No child lookup would dereference rootView, and casting null succeeds, so without this check
    // a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewUpdateVipBinding((LinearLayout) rootView);
  }
}
