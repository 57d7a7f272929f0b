/*
 * Binds a layout whose root is itself the layoutContent view, so bind does no lookup and getRoot()
 * and layoutContent return the same RelativeLayout.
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

public final class ActivityAppSpecialCleanResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  private ActivityAppSpecialCleanResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSpecialCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSpecialCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which is the view that both
    // fields will refer to.
    View root = inflater.inflate(R.layout.activity_app_special_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSpecialCleanResultBinding bind(@NonNull View rootView) {
    // Explicit check, because casting null succeeds and no lookup would otherwise dereference
    // rootView before the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as layoutContent; a non-RelativeLayout root throws ClassCastException
    // here.
    RelativeLayout layoutContent = (RelativeLayout) rootView;

    return new ActivityAppSpecialCleanResultBinding((RelativeLayout) rootView, layoutContent);
  }
}
