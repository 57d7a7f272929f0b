/*
 * Gives typed, final access to the views of the item_trash_image layout. inflate builds that
 * layout and passes its root to bind. bind finds two children by ID and casts the root to
 * ConstraintLayout. That cast fills both the root and the trashImageLl field. A missing child
 * makes bind throw rather than return a partial binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemTrashImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final AppCompatImageView trashImage;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout trashImageLl;

  private ItemTrashImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sizeTv,
      @NonNull AppCompatImageView trashImage, @NonNull ConstraintLayout trashImageLl) {
    this.rootView = rootView;
    this.sizeTv = sizeTv;
    this.trashImage = trashImage;
    this.trashImageLl = trashImageLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is not attached and its layout params are not derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a supplied parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_trash_image, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first miss. If size_tv exists but trash_image does not, id remains
      // R.id.trash_image for the message.
      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.trash_image;
      AppCompatImageView trashImage = rootView.findViewById(id);
      if (trashImage == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout trashImageLl = (ConstraintLayout) rootView;

      return new ItemTrashImageBinding((ConstraintLayout) rootView, sizeTv, trashImage,
          trashImageLl);
    }
    // Puts the missing child's resource name into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
