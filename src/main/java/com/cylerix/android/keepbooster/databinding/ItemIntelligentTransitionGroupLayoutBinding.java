/*
 * Holds typed references to R.layout.item_intelligent_transition_group_layout, exposing only its
 * root RelativeLayout and one RecyclerView. inflate reads the layout and passes its root to bind,
 * which casts the root and then looks up recycler_view. groupLayout and rootView are the same
 * object.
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

public final class ItemIntelligentTransitionGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind creates instances only once recycler_view is found.
   */
  private ItemIntelligentTransitionGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout groupLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.groupLayout = groupLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntelligentTransitionGroupLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentTransitionGroupLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching here; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_intelligent_transition_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentTransitionGroupLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout groupLayout = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before recycler_view is searched.
    int id;
    // With a single lookup, the only way out of this block early is a missing recycler_view, so id
    // is then R.id.recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemIntelligentTransitionGroupLayoutBinding((RelativeLayout) rootView, groupLayout,
          recyclerView);
    }
    // getResourceName gives the package:type/entry name of recycler_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
