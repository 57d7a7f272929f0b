/*
 * Binds the group header of a file list, rooted in a RelativeLayout, to typed fields: three image
 * views, a nested RelativeLayout, two text views and a plain View. The inflate methods inflate the
 * layout and feed its root into bind, and bind also accepts a root inflated by other means. bind
 * searches for seven ids one after another, returns a holder with every field set, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemLargeFileListGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView totalSize;

  @NonNull
  public final TextView trashType;

  @NonNull
  public final View vBom;

  private ItemLargeFileListGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull RelativeLayout rlTop,
      @NonNull TextView totalSize, @NonNull TextView trashType, @NonNull View vBom) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rlTop = rlTop;
    this.totalSize = totalSize;
    this.trashType = trashType;
    this.vBom = vBom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLargeFileListGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeFileListGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and the add below is done by hand when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_large_file_list_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeFileListGroupLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // Because chooseAll is checked first, a header missing every child reports chooseAll. Later
      // ids are reported only when all earlier ones are present.
      id = R.id.chooseAll;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.totalSize;
      TextView totalSize = rootView.findViewById(id);
      if (totalSize == null) {
        break missingId;
      }

      id = R.id.trashType;
      TextView trashType = rootView.findViewById(id);
      if (trashType == null) {
        break missingId;
      }

      id = R.id.v_bom;
      // vBom is typed as a plain View, so any widget carrying the v_bom id passes; only its
      // presence is checked.
      View vBom = rootView.findViewById(id);
      if (vBom == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed. A root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ItemLargeFileListGroupLayoutBinding((RelativeLayout) rootView, chooseAll, ivArrow,
          ivIcon, rlTop, totalSize, trashType, vBom);
    }
    // For example, a missing totalSize yields a message ending in ":id/totalSize", built from the
    // package, type and entry name returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
