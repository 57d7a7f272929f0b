/*
 * Gives typed access to the views of the activity_trash_white_list layout: a RelativeLayout root
 * with text views, a LinearLayout, a RecyclerView and an included emptyView subtree wrapped in
 * ViewCollectEmptyBinding. inflate builds the layout detached and passes its root to bind, which
 * checks each id in order and throws a NullPointerException naming the first absent one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityTrashWhiteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRemove;

  /**
   * A nested binding for the included emptyView subtree rather than a View.
   */
  @NonNull
  public final ViewCollectEmptyBinding emptyView;

  @NonNull
  public final TextView ivSelectAll;

  /**
   * Same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final RecyclerView trashRecyclerView;

  private ActivityTrashWhiteListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRemove, @NonNull ViewCollectEmptyBinding emptyView,
      @NonNull TextView ivSelectAll, @NonNull RelativeLayout layoutMain,
      @NonNull LinearLayout layoutSelect, @NonNull RecyclerView trashRecyclerView) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.emptyView = emptyView;
    this.ivSelectAll = ivSelectAll;
    this.layoutMain = layoutMain;
    this.layoutSelect = layoutSelect;
    this.trashRecyclerView = trashRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_trash_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashWhiteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove;
      TextView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      // emptyView and trashRecyclerView are camel-case ids in R.id and must be written exactly so.
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The found view is handed to the nested binding, so lookups inside that subtree happen
      // there, not in this method.
      ViewCollectEmptyBinding binding_emptyView = ViewCollectEmptyBinding.bind(emptyView);

      id = R.id.iv_select_all;
      TextView ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      // No lookup here, so id stays R.id.iv_select_all, which nothing reports because no break
      // follows before id is reassigned. The cast throws if the root is not a RelativeLayout.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.layout_select;
      LinearLayout layoutSelect = rootView.findViewById(id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.trashRecyclerView;
      RecyclerView trashRecyclerView = rootView.findViewById(id);
      if (trashRecyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor; btnRemove and ivSelectAll are both TextViews,
      // so swapping them would still compile.
      return new ActivityTrashWhiteListBinding((RelativeLayout) rootView, btnRemove,
          binding_emptyView, ivSelectAll, layoutMain, layoutSelect, trashRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
