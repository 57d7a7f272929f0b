/*
 * Wraps the item_app_special_time_expand_layout view tree so callers can reach its seven child
 * views through typed final fields instead of looking each one up again. Either inflate overload
 * builds the tree and passes it to bind. bind can also be called on a tree that was inflated
 * somewhere else. It finds every child by ID, fails on the first one that is absent, and otherwise
 * builds the binding. The fields are final, so one binding stays tied to one root and the views
 * found when it was made.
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

public final class ItemAppSpecialTimeExpandLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final TextView chooseNum;

  @NonNull
  public final AppCompatImageView fileArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView totalSize;

  @NonNull
  public final TextView totalSizeUnit;

  @NonNull
  public final TextView tvTime;

  private ItemAppSpecialTimeExpandLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull TextView chooseNum,
      @NonNull AppCompatImageView fileArrow, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView totalSize, @NonNull TextView totalSizeUnit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.chooseNum = chooseNum;
    this.fileArrow = fileArrow;
    this.ivIcon = ivIcon;
    this.totalSize = totalSize;
    this.totalSizeUnit = totalSizeUnit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSpecialTimeExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSpecialTimeExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, but a non-null parent still supplies layout
    // params; attaching is done by addView below, and a true flag with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_app_special_time_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSpecialTimeExpandLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried. The
    // code after the block therefore runs only on failure and reports exactly that view.
    missingId: {
      id = R.id.choose_all;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.choose_num;
      TextView chooseNum = rootView.findViewById(id);
      if (chooseNum == null) {
        break missingId;
      }

      id = R.id.file_arrow;
      AppCompatImageView fileArrow = rootView.findViewById(id);
      if (fileArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.total_size;
      TextView totalSize = rootView.findViewById(id);
      if (totalSize == null) {
        break missingId;
      }

      id = R.id.total_size_unit;
      TextView totalSizeUnit = rootView.findViewById(id);
      if (totalSizeUnit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ItemAppSpecialTimeExpandLayoutBinding((RelativeLayout) rootView, chooseAll,
          chooseNum, fileArrow, ivIcon, totalSize, totalSizeUnit, tvTime);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.cylerix.android.keepbooster:id/choose_all if the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
