/*
 * Wraps the item_feedback_image_add layout, whose RelativeLayout root is the only view exposed; no
 * children are looked up.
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

public final class ItemFeedbackImageAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemFeedbackImageAddBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated without attaching; the root is added to parent only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static ItemFeedbackImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null input throws NullPointerException naming rootView. A non-null root that is not a
   * RelativeLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static ItemFeedbackImageAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFeedbackImageAddBinding((RelativeLayout) rootView);
  }
}
