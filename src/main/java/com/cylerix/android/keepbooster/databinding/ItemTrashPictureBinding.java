/*
 * Holds typed references to the four children of the item_trash_picture layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and call bind. bind looks up ivChoose,
 * ivMusic, ivThumb and tvDay in that order, and the first one that is missing ends binding with a
 * NullPointerException that gives its resource name.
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
import com.cylerix.android.keepbooster.widget.WEqualsHImageView;

public final class ItemTrashPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final AppCompatImageView ivMusic;

  /**
   * Typed as the app's WEqualsHImageView, so findViewById's generic return is assigned to that
   * class directly; a view with this id of another type fails at the assignment.
   */
  @NonNull
  public final WEqualsHImageView ivThumb;

  @NonNull
  public final TextView tvDay;

  private ItemTrashPictureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull AppCompatImageView ivMusic,
      @NonNull WEqualsHImageView ivThumb, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivMusic = ivMusic;
    this.ivThumb = ivThumb;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trash_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashPictureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A missing id breaks to the throw below, so the constructor only ever receives non-null
    // views, matching the @NonNull fields.
    missingId: {
      id = R.id.ivChoose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      AppCompatImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      WEqualsHImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so a root that is not a LinearLayout fails
      // here after all four children were found.
      return new ItemTrashPictureBinding((LinearLayout) rootView, ivChoose, ivMusic, ivThumb,
          tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
