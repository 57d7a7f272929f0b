/*
 * Binds the views of the fragment_app_lock_layout layout, a RecyclerView and a SwipeRefreshLayout,
 * to fields, with inflate calling bind on the newly inflated root. The root itself is exposed
 * twice: through getRoot() and through rlRootContent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class FragmentAppLockLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object that getRoot() returns; bind assigns it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlRootContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAppLockLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRootContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlRootContent = rlRootContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView. With false, the new root is
   * returned without being attached.
   */
  @NonNull
  public static FragmentAppLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast for rlRootContent runs after the recyclerView
   * lookup, so a missing recyclerView is reported before a wrong root type would be.
   */
  @NonNull
  public static FragmentAppLockLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup, so this step cannot break out of the block.
      RelativeLayout rlRootContent = (RelativeLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAppLockLayoutBinding((RelativeLayout) rootView, recyclerView,
          rlRootContent, swipeRefreshLayout);
    }
    // Only two ids can reach this line: recyclerView or swipeRefreshLayout, whichever was found
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
