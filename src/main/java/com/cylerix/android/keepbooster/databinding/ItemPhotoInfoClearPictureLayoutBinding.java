/*
 * Holds the ConstraintLayout root of layout item_photo_info_clear_picture_layout and its three
 * required children: a choose image view, a WEqualsHImageView under iv_thumb and a TextView under
 * tvSize. inflate builds the tree and passes it to bind; bind checks the three ids in that order
 * and only then calls the private constructor. The iv_thumb id is looked up as an
 * AppCompatImageView by another binding, so each binding must only receive a tree from its own
 * layout.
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
import com.cylerix.android.keepbooster.widget.WEqualsHImageView;

public final class ItemPhotoInfoClearPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  /**
   * Filled only if the view under iv_thumb is a WEqualsHImageView; any other class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final WEqualsHImageView ivThumb;

  @NonNull
  public final TextView tvSize;

  private ItemPhotoInfoClearPictureLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull WEqualsHImageView ivThumb,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivThumb = ivThumb;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoInfoClearPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root unplaced for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoInfoClearPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation; parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.item_photo_info_clear_picture_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoInfoClearPictureLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run iv_choose, iv_thumb, tvSize; if iv_choose and tvSize are both absent, only
    // iv_choose is reported.
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      WEqualsHImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPhotoInfoClearPictureLayoutBinding((ConstraintLayout) rootView, ivChoose,
          ivThumb, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the first missing id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
