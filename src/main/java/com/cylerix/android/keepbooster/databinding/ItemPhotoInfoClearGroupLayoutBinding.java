/*
 * Binds the LinearLayout root of layout item_photo_info_clear_group_layout to ten required
 * children: an image view, three RelativeLayouts, a LinearLayout, a CommonAdContainerView, a plain
 * View, two TextViews and an AppCompatTextView. inflate builds the tree and hands it to bind,
 * which can also be called on a tree inflated elsewhere. bind looks the children up in a fixed
 * order and builds the binding only when all ten are present; the first missing one aborts with a
 * NullPointerException naming its id.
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

public final class ItemPhotoInfoClearGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final RelativeLayout group;

  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final RelativeLayout layoutHint;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * The lookup under ly_ad only succeeds if that view is a CommonAdContainerView; any other class
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CommonAdContainerView lyAd;

  /**
   * Typed only as View, so any view class under id separator satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvEndSize;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final AppCompatTextView tvType;

  private ItemPhotoInfoClearGroupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull RelativeLayout group,
      @NonNull RelativeLayout groupLayout, @NonNull RelativeLayout layoutHint,
      @NonNull LinearLayout layoutTitle, @NonNull CommonAdContainerView lyAd,
      @NonNull View separator, @NonNull TextView tvEndSize, @NonNull TextView tvSize,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.group = group;
    this.groupLayout = groupLayout;
    this.layoutHint = layoutHint;
    this.layoutTitle = layoutTitle;
    this.lyAd = lyAd;
    this.separator = separator;
    this.tvEndSize = tvEndSize;
    this.tvSize = tvSize;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoInfoClearGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach; the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoInfoClearGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the flag below decides
    // whether addView is called.
    View root = inflater.inflate(R.layout.item_photo_info_clear_group_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoInfoClearGroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from choose_all to tv_type and stop at the first miss, so if both ly_ad and
    // separator are absent, the exception names ly_ad, the earlier of the two.
    missingId: {
      id = R.id.choose_all;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_layout;
      RelativeLayout groupLayout = rootView.findViewById(id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      RelativeLayout layoutHint = rootView.findViewById(id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ly_ad;
      CommonAdContainerView lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      id = R.id.separator;
      // findViewById also checks the root itself, so any view in the tree carrying this id,
      // including the root, would be accepted here.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_end_size;
      TextView tvEndSize = rootView.findViewById(id);
      if (tvEndSize == null) {
        break missingId;
      }

      // The tvSize id is also looked up as a TextView by the picture binding, so both layouts must
      // keep a TextView under it.
      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the arguments follow the constructor's
      // parameter order, and swapping two of the same type, such as two RelativeLayouts, would
      // compile but bind the wrong views.
      return new ItemPhotoInfoClearGroupLayoutBinding((LinearLayout) rootView, chooseAll, group,
          groupLayout, layoutHint, layoutTitle, lyAd, separator, tvEndSize, tvSize, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the saved numeric id into a name such as package:id/layout_hint, so
    // the message shows which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
