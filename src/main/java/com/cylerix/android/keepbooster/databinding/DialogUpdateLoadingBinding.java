/*
 * Binds the update-loading dialog, whose only bound view is its LinearLayout root. Each inflate
 * overload inflates the layout and calls bind. bind performs no id lookups and simply wraps the
 * root twice, once as the root and once as vgWrapper.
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

public final class DialogUpdateLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view; bind casts rootView instead of searching for it.
   */
  @NonNull
  public final LinearLayout vgWrapper;

  private DialogUpdateLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vgWrapper) {
    this.rootView = rootView;
    this.vgWrapper = vgWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLoadingBinding bind(@NonNull View rootView) {
    // There are no lookups here that could fail, so this explicit check is what rejects a null
    // root. A root that is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout vgWrapper = (LinearLayout) rootView;

    return new DialogUpdateLoadingBinding((LinearLayout) rootView, vgWrapper);
  }
}
