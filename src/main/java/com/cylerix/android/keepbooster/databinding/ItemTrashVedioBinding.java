/*
 * Binds the item_trash_vedio layout, whose root is a ConstraintLayout with a size text and two
 * image views. inflate creates the tree and passes it to bind. bind looks up size_tv, smallImage
 * and trashImage in turn, throws on the first one that is missing, then stores the root both as
 * rootView and as trashVedioLl.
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

public final class ItemTrashVedioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final AppCompatImageView smallImage;

  @NonNull
  public final AppCompatImageView trashImage;

  /**
   * This is the same object as rootView: bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout trashVedioLl;

  private ItemTrashVedioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sizeTv,
      @NonNull AppCompatImageView smallImage, @NonNull AppCompatImageView trashImage,
      @NonNull ConstraintLayout trashVedioLl) {
    this.rootView = rootView;
    this.sizeTv = sizeTv;
    this.smallImage = smallImage;
    this.trashImage = trashImage;
    this.trashVedioLl = trashVedioLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashVedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the addView call below is the only place the root is
    // attached, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trash_vedio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashVedioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The resource id is size_tv while the field is sizeTv; a failure message uses the resource
      // name size_tv.
      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.smallImage;
      AppCompatImageView smallImage = rootView.findViewById(id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.trashImage;
      AppCompatImageView trashImage = rootView.findViewById(id);
      if (trashImage == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than in the missing-view path.
      ConstraintLayout trashVedioLl = (ConstraintLayout) rootView;

      return new ItemTrashVedioBinding((ConstraintLayout) rootView, sizeTv, smallImage, trashImage,
          trashVedioLl);
    }
    // getResourceName expands the recorded id into package:type/entry form, so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
