/*
 * Gives typed access to the activity_trash_image layout: an image view and the included layout_bom
 * subtree, wrapped in its own LayoutTrashBottomBinding. inflate creates the layout detached and
 * hands the root to bind, which checks both ids in order and throws naming the first one absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityTrashImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTrashBottomBinding layoutBom;

  @NonNull
  public final AppCompatImageView showTrashImage;

  private ActivityTrashImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTrashBottomBinding layoutBom,
      @NonNull AppCompatImageView showTrashImage) {
    this.rootView = rootView;
    this.layoutBom = layoutBom;
    this.showTrashImage = showTrashImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trash_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_bom;
      View layoutBom = rootView.findViewById(id);
      if (layoutBom == null) {
        break missingId;
      }
      // Only the included root is looked up here; lookups inside it are left to
      // LayoutTrashBottomBinding.bind, which receives that view.
      LayoutTrashBottomBinding binding_layoutBom = LayoutTrashBottomBinding.bind(layoutBom);

      id = R.id.show_trash_image;
      AppCompatImageView showTrashImage = rootView.findViewById(id);
      if (showTrashImage == null) {
        break missingId;
      }

      // The cast runs after both lookups and throws ClassCastException if bind was given a root
      // that is not a ConstraintLayout.
      return new ActivityTrashImageBinding((ConstraintLayout) rootView, binding_layoutBom,
          showTrashImage);
    }
    // id holds the failed lookup, so getResourceName yields its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
