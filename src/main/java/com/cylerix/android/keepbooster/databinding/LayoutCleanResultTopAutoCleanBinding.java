/*
 * Binds the layout_clean_result_top_auto_clean layout, whose ConstraintLayout root must hold one
 * AutoCleanRecommendView. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds the child and builds an immutable holder; if the child is absent, it throws
 * NullPointerException naming the ID.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.AutoCleanRecommendView;

public final class LayoutCleanResultTopAutoCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCleanRecommendView autocleanrecommendview;

  private LayoutCleanResultTopAutoCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCleanRecommendView autocleanrecommendview) {
    this.rootView = rootView;
    this.autocleanrecommendview = autocleanrecommendview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCleanResultTopAutoCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root gets layout params built for that parent, but
   * attachment stays false there. When attachToParent is true, parent must be non-null, because
   * addView is then called on it.
   */
  @NonNull
  public static LayoutCleanResultTopAutoCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_clean_result_top_auto_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCleanResultTopAutoCleanBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.autocleanrecommendview;
      AutoCleanRecommendView autocleanrecommendview = rootView.findViewById(id);
      if (autocleanrecommendview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // even when the child view was found.
      return new LayoutCleanResultTopAutoCleanBinding((ConstraintLayout) rootView,
          autocleanrecommendview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
