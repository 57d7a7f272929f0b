/*
 * Gives typed access to the two required children of the activity_security_ingore_list layout: a
 * LinearLayout with the id empty and an EmptyRecyclerView. inflate builds the layout and hands its
 * root to bind, which looks up both by id, throws naming the first one absent, and otherwise
 * returns an instance whose fields never change.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.EmptyRecyclerView;

public final class ActivitySecurityIngoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final EmptyRecyclerView emptyRecyclerView;

  /**
   * Reached only from bind, once both children have been found.
   */
  private ActivitySecurityIngoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull EmptyRecyclerView emptyRecyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyRecyclerView = emptyRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers reach the ConstraintLayout root only here, since it is not one of the looked-up
    // fields.
    return rootView;
  }

  @NonNull
  public static ActivitySecurityIngoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityIngoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for the root's layout params; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.activity_security_ingore_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityIngoreListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // empty is checked before the list, so if both are absent the exception names R.id.empty.
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_recycler_view;
      EmptyRecyclerView emptyRecyclerView = rootView.findViewById(id);
      if (emptyRecyclerView == null) {
        break missingId;
      }

      // Casting the root comes after both lookups, so a root that is not a ConstraintLayout throws
      // a ClassCastException only when both children exist.
      return new ActivitySecurityIngoreListBinding((ConstraintLayout) rootView, empty,
          emptyRecyclerView);
    }
    // The id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
