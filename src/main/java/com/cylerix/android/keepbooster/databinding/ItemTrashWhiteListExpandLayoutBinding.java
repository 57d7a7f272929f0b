/*
 * Binds the item_trash_white_list_expand_layout layout, whose root is a LinearLayout. inflate
 * creates the tree, attaching it only on request, and calls bind. bind looks up chooseAll,
 * layoutR, parent_bottom, totalSize and trashType in that order. The first one that is missing
 * raises a NullPointerException with its resource name; otherwise the views go into final public
 * fields that callers read directly.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemTrashWhiteListExpandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final LinearLayout layoutR;

  /**
   * A plain View, so any view type with the parent_bottom id is accepted; its field name differs
   * from the resource id.
   */
  @NonNull
  public final View parentBottom;

  @NonNull
  public final TextView totalSize;

  @NonNull
  public final AppCompatTextView trashType;

  private ItemTrashWhiteListExpandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull LinearLayout layoutR,
      @NonNull View parentBottom, @NonNull TextView totalSize,
      @NonNull AppCompatTextView trashType) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.layoutR = layoutR;
    this.parentBottom = parentBottom;
    this.totalSize = totalSize;
    this.trashType = trashType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashWhiteListExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashWhiteListExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; attachToParent true relies on parent
    // being non-null for the addView step.
    View root = inflater.inflate(R.layout.item_trash_white_list_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashWhiteListExpandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each step sets id first, so a null result lets the code after the block report exactly which
    // of the five children was not found. If chooseAll and layoutR exist but parent_bottom does
    // not, the message names parent_bottom.
    missingId: {
      id = R.id.chooseAll;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.layoutR;
      LinearLayout layoutR = rootView.findViewById(id);
      if (layoutR == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camel case; failure messages show
      // the resource form.
      id = R.id.parent_bottom;
      View parentBottom = rootView.findViewById(id);
      if (parentBottom == null) {
        break missingId;
      }

      id = R.id.totalSize;
      TextView totalSize = rootView.findViewById(id);
      if (totalSize == null) {
        break missingId;
      }

      id = R.id.trashType;
      AppCompatTextView trashType = rootView.findViewById(id);
      if (trashType == null) {
        break missingId;
      }

      // All five children are known to be non-null here; the root cast throws a ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ItemTrashWhiteListExpandLayoutBinding((LinearLayout) rootView, chooseAll, layoutR,
          parentBottom, totalSize, trashType);
    }
    // The full resource name from getResourceName makes the message point at the layout entry that
    // lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
