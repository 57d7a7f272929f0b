/*
 * Binds the activity_trash layout: a RelativeLayout root with a bottom bar of two text-view
 * buttons, a RecyclerView and an included empty-state layout. bind checks the four plain views in
 * order and then wraps the included layout in its own ViewImageEmptyBinding, so callers reach that
 * layout's children through viewEmpty. Any missing id ends in a NullPointerException that names
 * it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityTrashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnRecover;

  @NonNull
  public final RecyclerView rvTrash;

  /**
   * A nested binding rather than a View; its root is the view found under R.id.view_empty.
   */
  @NonNull
  public final ViewImageEmptyBinding viewEmpty;

  /**
   * Private; bind calls it only after it has looked up every view and built the nested binding.
   */
  private ActivityTrashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnRecover, @NonNull RecyclerView rvTrash,
      @NonNull ViewImageEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnDelete = btnDelete;
    this.btnRecover = btnRecover;
    this.rvTrash = rvTrash;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run bottomBar, btnDelete, btnRecover, rv_trash, then view_empty; the first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRecover;
      AppCompatTextView btnRecover = rootView.findViewById(id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.rv_trash;
      RecyclerView rvTrash = rootView.findViewById(id);
      if (rvTrash == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Looked up as a plain View because only its presence is checked here; the views inside it
      // are checked by ViewImageEmptyBinding.bind.
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Runs only after all outer lookups have succeeded; any error for a view missing inside the
      // included layout comes from this nested bind, not from the path below.
      ViewImageEmptyBinding binding_viewEmpty = ViewImageEmptyBinding.bind(viewEmpty);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTrashBinding((RelativeLayout) rootView, bottomBar, btnDelete, btnRecover,
          rvTrash, binding_viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
