/*
 * Holds typed references to the views of R.layout.item_intelligent_info_image_group_layout.
 * inflate reads the layout and passes its root to bind. bind looks up five child ids in order and
 * builds the instance through the private constructor. The root must be a RelativeLayout and is
 * stored both as rootView and as groupLayout, so the two fields refer to one view.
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

public final class ItemIntelligentInfoImageGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final RelativeLayout group;

  /**
   * The root itself, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final TextView tvEndSize;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private; only bind creates instances, after chooseAll, group, tv_end_size, tv_size and tv_type
   * were found.
   */
  private ItemIntelligentInfoImageGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull RelativeLayout group,
      @NonNull RelativeLayout groupLayout, @NonNull TextView tvEndSize, @NonNull TextView tvSize,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.group = group;
    this.groupLayout = groupLayout;
    this.tvEndSize = tvEndSize;
    this.tvSize = tvSize;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntelligentInfoImageGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentInfoImageGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attachToRoot stays false; addView below attaches, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_intelligent_info_image_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentInfoImageGroupLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup leaves this block, and id then holds the id that failed.
    missingId: {
      id = R.id.chooseAll;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // The root is reused by cast with no lookup, so id is unchanged; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      RelativeLayout groupLayout = (RelativeLayout) rootView;

      id = R.id.tv_end_size;
      TextView tvEndSize = rootView.findViewById(id);
      if (tvEndSize == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemIntelligentInfoImageGroupLayoutBinding((RelativeLayout) rootView, chooseAll,
          group, groupLayout, tvEndSize, tvSize, tvType);
    }
    // For example, a layout with no tv_end_size arrives here with id equal to R.id.tv_end_size,
    // before tv_size and tv_type are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
