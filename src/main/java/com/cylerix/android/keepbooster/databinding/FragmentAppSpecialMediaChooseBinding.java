/*
 * Binds a layout with a RelativeLayout root, holding a nested empty-state binding and a
 * RecyclerView. Both inflate methods end in bind, which can also be called on a tree that is
 * already inflated. Every child is looked up once, so the final fields never change for the life
 * of the binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * A view binding class for the layout file R.layout.fragment_app_special_media_choose.
 */
public final class FragmentAppSpecialMediaChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewCollectEmptyBinding emptyView;

  @NonNull
  public final RecyclerView fileRecyclerView;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private FragmentAppSpecialMediaChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewCollectEmptyBinding emptyView, @NonNull RecyclerView fileRecyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fileRecyclerView = fileRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSpecialMediaChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are dropped by LayoutInflater, since
    // there is nothing to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSpecialMediaChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the addView below does the attaching. With a null parent and
    // attachToParent true, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_app_special_media_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSpecialMediaChooseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty view is wrapped in its own binding class, so its children are reached through
      // that object.
      ViewCollectEmptyBinding binding_emptyView = ViewCollectEmptyBinding.bind(emptyView);

      id = R.id.fileRecyclerView;
      RecyclerView fileRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fileRecyclerView == null) {
        break missingId;
      }

      return new FragmentAppSpecialMediaChooseBinding((RelativeLayout) rootView, binding_emptyView,
          fileRecyclerView);
    }
    // This is reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
