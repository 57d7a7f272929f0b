/*
 * Binds the views of the item_trash_list_expand_layout resource to typed fields, so callers reach
 * its children without repeated lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds each required child by id, throws if one is absent, and otherwise builds
 * the immutable holder through the private constructor. The RelativeLayout root is stored twice,
 * as rootView for getRoot and as groupLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;

public final class ItemTrashListExpandLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so a root of any other type fails with a
   * ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final CommonAdContainerView commonAdContainerView;

  @NonNull
  public final RelativeLayout group;

  /**
   * This is the same object as rootView: bind takes it from the root itself, not from a lookup, so
   * there is no separate child to find for it.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView totalSize;

  @NonNull
  public final AppCompatTextView trashType;

  private ItemTrashListExpandLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull CommonAdContainerView commonAdContainerView,
      @NonNull RelativeLayout group, @NonNull RelativeLayout groupLayout,
      @NonNull LinearLayout layoutTitle, @NonNull TextView totalSize,
      @NonNull AppCompatTextView trashType) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.commonAdContainerView = commonAdContainerView;
    this.group = group;
    this.groupLayout = groupLayout;
    this.layoutTitle = layoutTitle;
    this.totalSize = totalSize;
    this.trashType = trashType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashListExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashListExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit parent,
    // while the adding is left to the explicit step below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_trash_list_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashListExpandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each step records the id before calling findViewById, which searches the root and its
    // descendants. A null result breaks out of the block. Reaching the return means all six
    // looked-up children exist.
    missingId: {
      id = R.id.chooseAll;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.commonAdContainerView;
      CommonAdContainerView commonAdContainerView = rootView.findViewById(id);
      if (commonAdContainerView == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // The cast runs after three lookups have passed, so a root of the wrong type is reported
      // only when chooseAll, commonAdContainerView and group were all found.
      RelativeLayout groupLayout = (RelativeLayout) rootView;

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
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

      return new ItemTrashListExpandLayoutBinding((RelativeLayout) rootView, chooseAll,
          commonAdContainerView, group, groupLayout, layoutTitle, totalSize, trashType);
    }
    // getResourceName expands the int id into its package:type/entry form, so the message names
    // the view that was missing instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
