/*
 * Binds the activity_information_protection layout, rooted in a FrameLayout, to its single
 * RecyclerView. inflate inflates the layout, optionally adds it to a parent, and calls bind. bind
 * looks up recyclerView beneath that root and returns the binding, or throws a
 * NullPointerException naming the id when the view is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityInformationProtectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only bound child view; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityInformationProtectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached with only the layout's own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the FrameLayout root as the result while a given parent still
    // shapes its layout params. The addView below requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_information_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationProtectionBinding bind(@NonNull View rootView) {
    // Looks up the required view; leaves the block with its id if it is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout, and a ClassCastException follows otherwise.
      return new ActivityInformationProtectionBinding((FrameLayout) rootView, recyclerView);
    }
    // Converts the id into its package:type/entry resource name, so the message ends in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
