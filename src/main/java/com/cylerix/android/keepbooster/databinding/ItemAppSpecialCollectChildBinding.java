/*
 * Binds the item_app_special_collect_child layout: a RelativeLayout root with a media image, a
 * name text, a video icon image and an icon image. inflate creates the row, and bind finds the
 * four children by id, then stores the root a second time as parentView. Callers can therefore use
 * either parentView or getRoot(); both refer to the same object.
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

public final class ItemAppSpecialCollectChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemMedia;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final AppCompatImageView itemVideoIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a lookup.
   */
  @NonNull
  public final RelativeLayout parentView;

  private ItemAppSpecialCollectChildBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemMedia, @NonNull TextView itemName,
      @NonNull AppCompatImageView itemVideoIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull RelativeLayout parentView) {
    this.rootView = rootView;
    this.itemMedia = itemMedia;
    this.itemName = itemName;
    this.itemVideoIcon = itemVideoIcon;
    this.ivIcon = ivIcon;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSpecialCollectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSpecialCollectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this row's root, which bind needs for its
    // casts; if attaching is requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.item_app_special_collect_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSpecialCollectChildBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_media;
      AppCompatImageView itemMedia = rootView.findViewById(id);
      if (itemMedia == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_video_icon;
      AppCompatImageView itemVideoIcon = rootView.findViewById(id);
      if (itemVideoIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root layout itself carries the parent_view id.
      RelativeLayout parentView = (RelativeLayout) rootView;

      // parentView needs no lookup, so it cannot cause the missing-view error. The only failures
      // are the four lookups above or a root that is not a RelativeLayout.
      return new ItemAppSpecialCollectChildBinding((RelativeLayout) rootView, itemMedia, itemName,
          itemVideoIcon, ivIcon, parentView);
    }
    // For example, if item_media and item_name exist but item_video_icon does not, id still holds
    // item_video_icon here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
