/*
 * Binds the group header row of the item_apk_list_group_layout layout, whose RelativeLayout root
 * holds a choose_all image, a total_size text and a trash_type text. inflate produces the view
 * tree, and bind locates the three children. The binding is built only once all three are found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemApkListGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final TextView totalSize;

  @NonNull
  public final AppCompatTextView trashType;

  private ItemApkListGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull TextView totalSize,
      @NonNull AppCompatTextView trashType) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.totalSize = totalSize;
    this.trashType = trashType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApkListGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApkListGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is added to parent only after inflation and only when asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_apk_list_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApkListGroupLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.choose_all;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.total_size;
      TextView totalSize = rootView.findViewById(id);
      if (totalSize == null) {
        break missingId;
      }

      id = R.id.trash_type;
      // The generic findViewById casts to AppCompatTextView at this assignment, so a view with
      // this id of another type throws ClassCastException, not the missing-view error.
      AppCompatTextView trashType = rootView.findViewById(id);
      if (trashType == null) {
        break missingId;
      }

      return new ItemApkListGroupLayoutBinding((RelativeLayout) rootView, chooseAll, totalSize,
          trashType);
    }
    // Turns the failed id into its resource name so the exception points at the layout entry; for
    // example, trash_type when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
