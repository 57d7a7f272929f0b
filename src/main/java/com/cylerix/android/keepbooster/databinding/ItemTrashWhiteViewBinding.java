/*
 * Binds the item_trash_white_view layout, a LinearLayout row with two plain spacer views, file
 * text and icon fields, a remove text and a right-hand container. The inflate overloads build the
 * tree and call bind. bind performs eight id lookups in field order and stops at the first missing
 * one with a NullPointerException naming it. Once every lookup succeeds, the views are stored in
 * final public fields through the private constructor.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemTrashWhiteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * childBottom and divide are typed as plain View, so any widget type with those ids is accepted
   * without a cast.
   */
  @NonNull
  public final View childBottom;

  @NonNull
  public final View divide;

  @NonNull
  public final TextView itemFileDesc;

  @NonNull
  public final AppCompatImageView itemFileIcon;

  @NonNull
  public final TextView itemFileName;

  /**
   * Bound as a TextView; a view with this id that is not a TextView fails at the assignment in
   * bind.
   */
  @NonNull
  public final TextView itemRemove;

  @NonNull
  public final AppCompatImageView itemSelectMedia;

  @NonNull
  public final LinearLayout layoutRight;

  private ItemTrashWhiteViewBinding(@NonNull LinearLayout rootView, @NonNull View childBottom,
      @NonNull View divide, @NonNull TextView itemFileDesc,
      @NonNull AppCompatImageView itemFileIcon, @NonNull TextView itemFileName,
      @NonNull TextView itemRemove, @NonNull AppCompatImageView itemSelectMedia,
      @NonNull LinearLayout layoutRight) {
    this.rootView = rootView;
    this.childBottom = childBottom;
    this.divide = divide;
    this.itemFileDesc = itemFileDesc;
    this.itemFileIcon = itemFileIcon;
    this.itemFileName = itemFileName;
    this.itemRemove = itemRemove;
    this.itemSelectMedia = itemSelectMedia;
    this.layoutRight = layoutRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashWhiteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashWhiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params and leaves attachment to the
    // explicit addView, which runs only when attachToParent is true and so needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_trash_white_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashWhiteViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The lookups run in field order, childBottom through layoutRight. The id set just before each
    // findViewById is the one reported if that lookup returns null.
    missingId: {
      id = R.id.childBottom;
      View childBottom = rootView.findViewById(id);
      if (childBottom == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.itemFileDesc;
      TextView itemFileDesc = rootView.findViewById(id);
      if (itemFileDesc == null) {
        break missingId;
      }

      id = R.id.itemFileIcon;
      AppCompatImageView itemFileIcon = rootView.findViewById(id);
      if (itemFileIcon == null) {
        break missingId;
      }

      id = R.id.itemFileName;
      TextView itemFileName = rootView.findViewById(id);
      if (itemFileName == null) {
        break missingId;
      }

      id = R.id.itemRemove;
      TextView itemRemove = rootView.findViewById(id);
      if (itemRemove == null) {
        break missingId;
      }

      id = R.id.itemSelectMedia;
      AppCompatImageView itemSelectMedia = rootView.findViewById(id);
      if (itemSelectMedia == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      // Reaching this point means all eight children were found; only the cast of the root to
      // LinearLayout can still fail.
      return new ItemTrashWhiteViewBinding((LinearLayout) rootView, childBottom, divide, itemFileDesc,
          itemFileIcon, itemFileName, itemRemove, itemSelectMedia, layoutRight);
    }
    // getResourceName turns the failing id into its package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
