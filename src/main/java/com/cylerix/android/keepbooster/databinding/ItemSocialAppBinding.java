/*
 * Gives typed, final access to the two child views of the item_social_app layout. inflate builds
 * that layout and passes its root to bind. bind finds each child by ID, casts the root to
 * LinearLayout and returns one immutable instance. It throws if either child is missing.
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

public final class ItemSocialAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final TextView tvAppTitle;

  private ItemSocialAppBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAppIcon, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is not attached and its layout params are not derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs the layout params.
    View root = inflater.inflate(R.layout.item_social_app, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this ID is absent, id still holds R.id.ivAppIcon when the block exits, so the message
      // names it. tv_app_title is then never looked up.
      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemSocialAppBinding((LinearLayout) rootView, ivAppIcon, tvAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
